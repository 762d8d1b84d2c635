/*
 * Posts an order confirmation through BulletinApiService.confirm and hands the reply body to the
 * callback as raw text, building a new Retrofit instance on every call.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.inter.BulletinApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IBulletinConfirmModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BulletinConfirmModel implements IBulletinConfirmModel {
    @Override
    public void orderConfirm(String json, Callback<String> callback) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // addHeader works on the builder, so it has to run before build() for its settings to
        // reach this instance.
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();
        BulletinApiService service = retrofit.create(BulletinApiService.class);
        Call<String> call = service.confirm(json);
        call.enqueue(callback);
    }
}
