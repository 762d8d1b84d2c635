/*
 * Fetches paged lists for the find-order screen: delivery orders through ApiService and demand
 * bulletins through BulletinApiService, both with the same page index, page size and filter
 * entity. Each method builds a fresh Retrofit client against the driver base URL and lets
 * CommonUtil.addHeader configure the builder. It then creates the service proxy and enqueues the
 * call, so the result reaches the caller only through the supplied Callback. No state is kept
 * between calls, so the two methods can be called in any order.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.inter.BulletinApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IFindDeliveryOrderFragmentModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FindDeliveryOrderFragmentModel implements IFindDeliveryOrderFragmentModel {
    @Override
    public void getOrderList(int PageIndex, int pageSize, FindOrderFilterEntity orderFilterEntity, Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> callback) {
        // Retrofit requires the base URL to end in "/". It also tries converter factories in the
        // order they are added, so the scalars converter takes String and primitive types before
        // Gson parses the ResponseEntity JSON.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // The header setup runs on the builder before build(), so it applies to the client made
        // here.
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> call = apiService.getOrderList(PageIndex, pageSize, orderFilterEntity);
        // enqueue returns at once, and later the Callback gets either the decoded response or the
        // failure.
        call.enqueue(callback);
    }

    @Override
    public void getBulletinList(int PageIndex, int pageSize, FindOrderFilterEntity orderFilterEntity, Callback<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        BulletinApiService apiService = retrofit.create(BulletinApiService.class);
        Call<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> call = apiService.findList(PageIndex, pageSize, orderFilterEntity);
        call.enqueue(callback);
    }
}
