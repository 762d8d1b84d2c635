/*
 * Sends the login screen's three requests: login with a LoginEntity, sendVCode for an account
 * number and getVCode for a mobile number. Each builds a new Retrofit client, configures it
 * through CommonUtil.addHeader and enqueues the call, so the caller's Callback gets the outcome
 * asynchronously. The class has no fields, so the calls share no state.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.ILoginModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 登录界面的model
 */

public class LoginModel implements ILoginModel {

    /**
     * login declares Call<String>, so the scalars converter, registered ahead of Gson, hands back
     * the raw response body as text. Any JSON parsing is left to the callback.
     */
    @Override
    public void login(LoginEntity loginEntity, Callback<String> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<String> loginCall = apiService.login(loginEntity);
        loginCall.enqueue(callback);
    }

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
     * Despite the similar name, getVcode calls getVCode on the service, not sendVCode. Its
     * callback receives a ResponseEntity<Boolean> instead of a ResponseEntity<String>.
     */
    @Override
    public void getVcode(String mobileNumber, Callback<ResponseEntity<Boolean>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();

        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<Boolean>> call = apiService.getVCode(mobileNumber);
        call.enqueue(callback);
    }

}
