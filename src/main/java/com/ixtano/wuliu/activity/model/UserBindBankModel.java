/*
 * Verifies a bank card and adds a bank card, each by posting a caller-built json string to the
 * driver API. The two calls are independent: nothing here keeps the verifyBankCard result or
 * requires it before addBankCard, so any verify-then-add order is the caller's to enforce, for
 * example by calling addBankCard from the verify callback.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.VerifyBankCardEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserBindBankModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserBindBankModel implements IUserBindBankModel {
    @Override
    public void verifyBankCard(String json, Callback<ResponseEntity<VerifyBankCardEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // json is forwarded to verifyBankCard unchanged. Unlike addBankCard's, this reply is
        // typed, with a VerifyBankCardEntity payload that Gson decodes because the type is not a
        // scalar.
        Call<ResponseEntity<VerifyBankCardEntity>> call = service.verifyBankCard(json);
        call.enqueue(callback);
    }

    @Override
    public void addBankCard(String json, Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // The json body is sent unchanged, with no trimming or format check. The raw
        // ResponseEntity leaves any payload untyped.
        Call<ResponseEntity> call = service.addBankCard(json);
        call.enqueue(callback);
    }
}
