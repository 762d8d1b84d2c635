/*
 * Reads an order's detail and runs a check on it, both keyed by orderId through BulletinApiService
 * and both returning the reply as raw text.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.inter.BulletinApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IDemandDetailModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DemandDetailModel implements IDemandDetailModel {
    @Override
    public void getOrderDetail(String orderId, Callback<String> callback) {
        // Scalars precedes Gson so the Call<String> reply is handed over unparsed; with Gson alone
        // a String return type would need the body to be a JSON string literal.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();
        BulletinApiService orderService = retrofit.create(BulletinApiService.class);
        Call<String> call = orderService.demandDetail(orderId);
        call.enqueue(callback);
    }

    @Override
    public void checkDemand(String orderId, Callback<String> callback) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();
        BulletinApiService orderService = retrofit.create(BulletinApiService.class);
        // Nothing here makes getOrderDetail run before checkDemand; each builds its own instance,
        // and only the callback sees the outcome.
        Call<String> call = orderService.checkDemand(orderId);
        call.enqueue(callback);
    }
}
