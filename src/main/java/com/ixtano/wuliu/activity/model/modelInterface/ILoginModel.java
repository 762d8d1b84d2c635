/*
 * Logs in with a LoginEntity, which replies with a raw String. It also requests verification codes
 * by account number or by mobile number, answered with String or Boolean payloads.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface ILoginModel extends BaseModel {
    void login(LoginEntity loginEntity, Callback<String> callback);
    void sendVCode(String accountNumber, Callback<ResponseEntity<String>> callback);
    void getVcode(String mobileNumber, Callback<ResponseEntity<Boolean>> callback);
}
