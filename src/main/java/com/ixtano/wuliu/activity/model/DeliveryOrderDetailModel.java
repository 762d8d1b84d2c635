/*
 * Covers delivery order calls on ApiService: fetching detail as raw text, confirming, receiving
 * and creating an order log entry. Each method builds its own Retrofit with the same converters
 * and header setup, then enqueues, so the four requests are independent and return asynchronously.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IDeliveryOrderDetailModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DeliveryOrderDetailModel implements IDeliveryOrderDetailModel {

    @Override
    public void getOrderDetail(String data, Callback<String> callback) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();
        ApiService orderService = retrofit.create(ApiService.class);
        // The detail comes back as Call<String>, so the callback parses the body text itself.
        Call<String> call = orderService.getOrderDetail(data);
        call.enqueue(callback);
    }

    @Override
    public void orderConfirm(String json, Callback<ResponseEntity> callback) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();
        ApiService orderService = retrofit.create(ApiService.class);
        // Confirmation replies are decoded by Gson into an untyped ResponseEntity, unlike
        // getOrderDetail's text reply.
        Call<ResponseEntity> call = orderService.orderConfirm(json);
        call.enqueue(callback);
    }

    @Override
    public void orderReceive(String data, Callback<ResponseEntity> callback) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();
        ApiService orderService = retrofit.create(ApiService.class);
        // Retrofit calls onFailure only for network or conversion errors; server codes in the
        // ResponseEntity must be checked in onResponse.
        Call<ResponseEntity> call = orderService.orderReceive(data);
        call.enqueue(callback);
    }

    @Override
    public void uploadLocation(Callback<ResponseEntity> callback) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();
        ApiService service = retrofit.create(ApiService.class);
        // With Scalars first, "{}" is posted as exactly those two characters, an empty JSON
        // object.
        Call<ResponseEntity> call = service.orderLogCreate("{}");
        call.enqueue(callback);
    }
}
