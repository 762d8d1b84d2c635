/*
 * Sends the driver's withdrawal-related requests: one fetches the list of bank cards and one
 * submits a withdrawal. Each method builds its own Retrofit instance against the driver base URL
 * with scalar and Gson converters. It passes the builder to CommonUtil.addHeader before build(),
 * creates the ApiService proxy and enqueues the call, so the caller's Callback gets the result
 * asynchronously. No state is kept between calls.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserWithDrawModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserWithDrawModel implements IUserWithDrawModel{

    @Override
    public void getBankCardList(Callback<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> callback) {
        Retrofit.Builder bulider = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // Must run before build(), because a built Retrofit does not pick up later changes made to
        // its builder.
        CommonUtil.addHeader(bulider);
        Retrofit retrofit = bulider.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> caller = apiService.getBankCardList();
        // enqueue returns at once; the outcome only reaches the caller through callback.
        caller.enqueue(callback);
    }

    @Override
    public void withDraw(String json, Callback<ResponseEntity> callback) {
        Retrofit.Builder bulider = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(bulider);
        Retrofit retrofit = bulider.build();
        ApiService apiService = retrofit.create(ApiService.class);
        // json is passed to the API as a string, unchanged. Nothing here parses it or checks its
        // range.
        Call<ResponseEntity> caller = apiService.withDraw(json);
        caller.enqueue(callback);
    }
}
