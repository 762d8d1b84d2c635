/*
 * Sends a verification code to an account number and resets the password from a LoginEntity; both
 * reply through Retrofit Callbacks.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface IResetPasswordModel extends BaseModel {
    void sendVCode(String accountNumber, Callback<ResponseEntity<String>> callback);
    void resetPassword(LoginEntity loginEntity, Callback<ResponseEntity> callback);
}
