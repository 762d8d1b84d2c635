/*
 * getBankCardList returns the cards as a ResponseListEntity of UserBankCardEntity, and withDraw
 * posts a JSON string and answers with an untyped envelope.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;

import retrofit2.Callback;

public interface IUserWithDrawModel extends BaseModel {
    void getBankCardList(Callback<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> callback);
    void withDraw(String json, Callback<ResponseEntity> callback);
}
