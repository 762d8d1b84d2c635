/*
 * Serves the home screen with seven independent requests: newest orders, demand news, route list,
 * message count, driver info, the user's own orders and the user's demand list. Each method builds
 * its own Retrofit client against the driver base URL and applies CommonUtil.addHeader before
 * build(). It then creates ApiService or BulletinApiService and enqueues the call with the
 * caller's Callback. Nothing is shared between methods, so several requests can be in flight at
 * once and their callbacks may arrive in any order. Paging arguments are passed through unchanged,
 * except in getUserOrderList and userDemandList, which fix them.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.HomeDemandNewsEntity;
import com.ixtano.wuliu.activity.db.entity.HomeOrderListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.inter.BulletinApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IHomeFragmentModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 主页的model
 *
 */
public class HomeFragmentModel implements IHomeFragmentModel {
    @Override
    public void getOrderList(int pageIndex, int pageSize, Callback<ResponseEntity<HomeOrderListEntity>> callback) {
        // The trailing slash on the base URL is needed by Retrofit, and the relative endpoint
        // paths of the service interfaces resolve against it.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        // getNewsOrderList takes only the two paging values. Its response is decoded as
        // HomeOrderListEntity rather than the ResponseListEntity wrapper used for the filtered
        // order list.
        Call<ResponseEntity<HomeOrderListEntity>> call = apiService.getNewsOrderList(pageIndex,pageSize);
        call.enqueue(callback);
    }

    @Override
    public void getDemandNews(int pageIndex,int pageSize, Callback<ResponseEntity<HomeDemandNewsEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        BulletinApiService apiService = retrofit.create(BulletinApiService.class);
        // Demand news comes from BulletinApiService, not ApiService, but uses the same client
        // setup, and the payload arrives as HomeDemandNewsEntity.
        Call<ResponseEntity<HomeDemandNewsEntity>> call = apiService.demandNews(pageIndex,pageSize);
        call.enqueue(callback);
    }

    @Override
    public void getRouteList(Callback<ResponseEntity<List<RouteListEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<List<RouteListEntity>>> call = apiService.getRouteList();
        call.enqueue(callback);
    }

    @Override
    public void getMessageCount(Callback<ResponseEntity<UserMessageCountEntitiy>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<UserMessageCountEntitiy>> call = apiService.getMessageCount();
        call.enqueue(callback);
    }

    /**
     * This sends the same service call as MainModel.getDriverInfo, so both deliver the same
     * DriverInfoEntity response to their callbacks.
     */
    @Override
    public void getDriverInfo(Callback<ResponseEntity<DriverInfoEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<DriverInfoEntity>> call = apiService.getDriverInfo();
        call.enqueue(callback);
    }

    @Override
    public void getUserOrderList(String status, Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        // The paging arguments are fixed at index 0 and size 100, so only the status string
        // varies. This method never requests any further page.
        Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> responseCall = apiService.getUserOrderList(status,0,100);
        responseCall.enqueue(callback);
    }

    @Override
    public void userDemandList(Callback<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        BulletinApiService bulletinApiService = retrofit.create(BulletinApiService.class);
        // This uses the same fixed paging as getUserOrderList, with the first argument also fixed
        // at "1", so the caller cannot change any of the three.
        Call<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> call = bulletinApiService.myDemandList("1",0,100);
        call.enqueue(callback);
    }
}
