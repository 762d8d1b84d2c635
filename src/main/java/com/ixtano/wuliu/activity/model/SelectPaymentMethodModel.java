package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.WechatPaymentEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.ISelectPaymentMethodModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SelectPaymentMethodModel implements ISelectPaymentMethodModel {
    /**
     * The json body goes to wxPayCreate unchanged. Nothing here parses or range-checks it, so
     * an empty or malformed amount reaches the server as given.
     */
    @Override
    public void requestWechatPayment(String json, Callback<ResponseEntity<WechatPaymentEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<WechatPaymentEntity>> call = service.wxPayCreate(json);
        call.enqueue(callback);
    }

    /**
     * The payload is a String nested inside ResponseEntity. Scalars only matches a top-level
     * String, so Gson decodes this response. json is forwarded unchecked, as in the WeChat call.
     */
    @Override
    public void requestAliPayment(String json, Callback<ResponseEntity<String>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<String>> call = service.aliPayCreate(json);
        call.enqueue(callback);
    }
}
