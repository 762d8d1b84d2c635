/*
 * Manages routes through three asynchronous calls: list them, delete one by id, and mark one with
 * routeSetUsed. Each call builds its own Retrofit client with the scalar and Gson converters and
 * CommonUtil.addHeader. The methods share no state and may be used in any order. Because nothing
 * is cached, a caller that deletes or changes a route must request the list again to see the
 * change.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserRouteListModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserRouteListModel implements IUserRouteListModel {

    /**
     * The list arrives as a plain List inside ResponseEntity, not as the paged ResponseListEntity
     * used elsewhere, so there is no page number or size.
     */
    @Override
    public void getRouteList(final Callback<ResponseEntity<List<RouteListEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<List<RouteListEntity>>> call = apiService.getRouteList();
        call.enqueue(callback);
    }

    /**
     * id is forwarded as a String without checks, and the outcome comes back as a raw
     * ResponseEntity with no typed data.
     */
    @Override
    public void deleteRoute(String id, Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = apiService.deleteRoute(id);
        call.enqueue(callback);
    }

    /**
     * This takes the same String id form as deleteRoute and also returns a raw ResponseEntity.
     */
    @Override
    public void routeSetUsed(String id, Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = apiService.routeSetUsed(id);
        call.enqueue(callback);
    }
}
