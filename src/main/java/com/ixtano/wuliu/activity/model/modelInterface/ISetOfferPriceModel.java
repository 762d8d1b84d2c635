/*
 * Sends an offer confirmation as a JSON string; the reply is an untyped ResponseEntity.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface ISetOfferPriceModel extends BaseModel {
    void orderConfirm(String json, Callback<ResponseEntity> callback);
}
