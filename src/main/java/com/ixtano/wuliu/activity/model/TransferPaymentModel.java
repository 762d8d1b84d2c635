/*
 * Sends a transfer payment request carrying a caller-supplied token and reports the server's
 * answer through the callback.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.ITransferPaymentModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class TransferPaymentModel implements ITransferPaymentModel {
    @Override
    public void payTransfer(String token, Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // token is forwarded to payTransfer unchanged, null or empty included. With the raw
        // ResponseEntity type the callback sees no typed payload, so its fields must be read as
        // untyped values.
        Call<ResponseEntity> call = service.payTransfer(token);
        call.enqueue(callback);
    }
}
