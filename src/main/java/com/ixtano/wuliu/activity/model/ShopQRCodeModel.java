/*
 * Requests a pay receipt as raw bytes and passes it to the callback asynchronously, using the same
 * per-call Retrofit setup as the other models.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IShopQRCodeModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ShopQRCodeModel implements IShopQRCodeModel {
    @Override
    public void payReceipt(Callback<byte[]> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit=builder.build();
        // The request argument is fixed as the literal "{}", so callers cannot vary it, and the
        // proxy is created and used inline without a local variable.
        Call<byte[]> call =retrofit.create(ApiService.class).payReceipt("{}");
        call.enqueue(callback);
    }
}
