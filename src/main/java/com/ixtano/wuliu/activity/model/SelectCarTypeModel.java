/*
 * Fetches two lookup lists from the driver API, car lengths and car types, each by an asynchronous
 * Retrofit call whose outcome reaches the caller only through the given callback. Both methods
 * repeat the same setup (a fresh builder, the CommonUtil.addHeader step, then a new ApiService
 * proxy), so no client or state is shared between calls.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.CarLengthEntity;
import com.ixtano.wuliu.activity.db.entity.CarTypeEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.ui.viewInterface.ISelectCarTypeModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SelectCarTypeModel implements ISelectCarTypeModel {
    @Override
    public void getCarLengthList(Callback<ResponseEntity<List<CarLengthEntity>>> callback) {
        // The base URL ends in a slash, which Retrofit requires so that relative endpoint paths
        // from ApiService resolve under it. Scalars is registered first but takes only String and
        // primitive types, so ResponseEntity<List<CarLengthEntity>> falls through to Gson.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<List<CarLengthEntity>>> call = service.getCarLengthList();
        call.enqueue(callback);
    }

    @Override
    public void getCarTypeList(Callback<ResponseEntity<List<CarTypeEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<List<CarTypeEntity>>> call = service.getCarTypeList();
        call.enqueue(callback);
    }
}
