/*
 * updatePwd submits an UpdatePwdEntity and reports through an untyped envelope, while sendVCode
 * sends a phone number and gets a String payload back.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UpdatePwdEntity;

import retrofit2.Callback;

public interface IUserUpdatePwdModel extends BaseModel {
    void updatePwd(UpdatePwdEntity updatePwdEntity, Callback<ResponseEntity> callback);
    void sendVCode(String phoneNumber, Callback<ResponseEntity<String>> callback);
}
