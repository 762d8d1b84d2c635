/*
 * Sends the add-route request: each call builds a fresh Retrofit instance, creates ApiService from
 * it and enqueues the call, so the result reaches the caller's callback asynchronously.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IAddRouteModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AddRouteModel implements IAddRouteModel {

    @Override
    public void addRoute(String data, Callback<ResponseEntity> callback) {
        // Scalars is registered before Gson, so the String data is posted as-is and Gson only
        // handles the ResponseEntity reply.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = service.addRoute(data);
        call.enqueue(callback);
    }
}
