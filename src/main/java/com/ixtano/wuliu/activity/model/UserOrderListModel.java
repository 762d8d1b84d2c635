/*
 * Issues three independent requests: a page of delivery orders, a carried-count result for a
 * months value, and a page of bulletin orders. Each method assembles a fresh Retrofit client the
 * same way, runs it through CommonUtil.addHeader, and enqueues the call asynchronously. Results
 * arrive only through the supplied callback, and the model keeps no state.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.inter.BulletinApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserOrderListModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 用户订单 列表 model 层
 */
public class UserOrderListModel implements IUserOrderListModel {

    /**
     * Requests one page of delivery orders for a tab. status is passed through as a string,
     * unchanged.
     */
    @Override
    public void getOrderList(final String status, final int pageNumber, final int pageSize, final Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> callback) {
        // Converters are tried in the order they are added. ScalarsConverterFactory handles String
        // and primitive values, and Gson handles the remaining types, such as the response
        // entities.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> call = apiService.getUserOrderList(status, pageNumber, pageSize);
        // The call runs asynchronously, so this method returns before the page is loaded; success
        // and failure both reach the caller only through callback.
        call.enqueue(callback);
    }

    @Override
    public void getCarryCount(String months,Callback<ResponseEntity<DeliveryOrderEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        // The count result comes back as a single DeliveryOrderEntity rather than a list, and
        // months is forwarded as given.
        Call<ResponseEntity<DeliveryOrderEntity>> call = apiService.getCarryCount(months);
        call.enqueue(callback);
    }

    @Override
    public void getBulletinList(int pageNumber, int pageSize, String status, Callback<ResponseEntity<ResponseListEntity<BulletinOrderEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        // Bulletin orders are served by a separate service interface, BulletinApiService, built
        // from the same client setup.
        BulletinApiService apiService = retrofit.create(BulletinApiService.class);
        // status is passed first here, even though it is the last parameter of this method.
        Call<ResponseEntity<ResponseListEntity<BulletinOrderEntity>>> call = apiService.myOrderList(status,pageNumber,pageSize);
        call.enqueue(callback);
    }
}
