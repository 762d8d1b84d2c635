/*
 * Fetches a filtered, paged list of delivery orders for route matching, sending the same
 * getOrderList request as FindDeliveryOrderFragmentModel.getOrderList. The single method builds a
 * Retrofit client with the driver base URL, applies CommonUtil.addHeader, creates ApiService and
 * enqueues the call. The Callback then receives either the decoded ResponseListEntity of
 * DeliveryOrderEntity or the failure.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IRouteMatchModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RouteMatchModel implements IRouteMatchModel {
    @Override
    public void getOrderList(int PageIndex, int pageSize, FindOrderFilterEntity orderFilterEntity, Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();

        ApiService apiService = retrofit.create(ApiService.class);
        // PageIndex, pageSize and the filter are forwarded unchanged, so any paging bounds are
        // left to the caller and the server.
        Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> call = apiService.getOrderList(PageIndex, pageSize, orderFilterEntity);
        call.enqueue(callback);
    }
}
