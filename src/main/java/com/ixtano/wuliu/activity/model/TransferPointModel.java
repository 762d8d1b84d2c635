/*
 * Sends two requests. transferPoint posts the caller's json to balance2Points on
 * PaymentApiService, and transferProportion calls getTransferPoint on ApiService with no
 * arguments. Each builds its own client with the same base URL and header step, so the calls share
 * no state and their callbacks can arrive in either order.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.inter.PaymentApiService;
import com.ixtano.wuliu.activity.model.modelInterface.ITransferPointModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class TransferPointModel implements ITransferPointModel {
    @Override
    public void transferPoint(String json, Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        // PaymentApiService is created from a Retrofit with the same base URL used for ApiService,
        // so its paths resolve under the same driver root. json passes through unchecked.
        PaymentApiService service = retrofit.create(PaymentApiService.class);
        Call<ResponseEntity> call = service.balance2Points(json);
        call.enqueue(callback);
    }

    @Override
    public void transferProportion(Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = service.getTransferPoint();
        call.enqueue(callback);
    }
}
