/*
 * Verifies a bank card from a JSON body, answering with a VerifyBankCardEntity, and adds a card
 * from JSON with an untyped reply.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.VerifyBankCardEntity;

import retrofit2.Callback;

public interface IUserBindBankModel extends BaseModel {
    void verifyBankCard(String json, Callback<ResponseEntity<VerifyBankCardEntity>> callback);
    void addBankCard(String json, Callback<ResponseEntity> callback);
}
