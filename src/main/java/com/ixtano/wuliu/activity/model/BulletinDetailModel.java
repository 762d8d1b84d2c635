/*
 * Fetches a bulletin order's detail and cancels an order, each by id, through BulletinApiService;
 * both methods repeat the same build, create and enqueue steps with no shared state.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.BulletinDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.BulletinApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IBulletinDetailModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BulletinDetailModel implements IBulletinDetailModel {
    @Override
    public void getOrderDetail(String id, Callback<ResponseEntity<BulletinDetailEntity>> callback) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();
        BulletinApiService service = retrofit.create(BulletinApiService.class);
        // Gson decodes the reply into ResponseEntity<BulletinDetailEntity>, so the callback
        // receives parsed fields rather than text.
        Call<ResponseEntity<BulletinDetailEntity>> call = service.orderDetail(id);
        call.enqueue(callback);
    }

    @Override
    public void cancelOrder(String id, Callback<ResponseEntity> callback) {
        // A second Retrofit is built here instead of reusing one, so the two requests share only
        // the header setup.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();
        BulletinApiService service = retrofit.create(BulletinApiService.class);
        // The callback receives ResponseEntity without a type argument, so only fields such as
        // code and message have a known type.
        Call<ResponseEntity> call = service.orderCancel(id);
        call.enqueue(callback);
    }
}
