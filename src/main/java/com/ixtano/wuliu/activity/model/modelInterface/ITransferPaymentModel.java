/*
 * Pays a transfer given a token string; the reply is an untyped ResponseEntity.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface ITransferPaymentModel extends BaseModel {
    void payTransfer(String token, Callback<ResponseEntity> callback);
}
