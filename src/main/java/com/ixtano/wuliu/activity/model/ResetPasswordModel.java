/*
 * Backs the password-reset flow: sendVCode requests a verification code for an account number, and
 * resetPassword sends a LoginEntity to resetPwd. Each call builds a fresh Retrofit client,
 * configures it through CommonUtil.addHeader and enqueues. The two requests are therefore
 * independent, and ordering them is up to the caller.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IResetPasswordModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ResetPasswordModel implements IResetPasswordModel {
    @Override
    public void sendVCode(String accountNumber, Callback<ResponseEntity<String>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();

        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<String>> call = apiService.sendVCode(accountNumber);
        call.enqueue(callback);
    }

    /**
     * The result is a raw ResponseEntity, so Gson is given no payload type and the callback must
     * cast whatever the payload holds.
     */
    @Override
    public void resetPassword(LoginEntity loginEntity, Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();

        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = apiService.resetPwd(loginEntity);
        call.enqueue(callback);
    }

}
