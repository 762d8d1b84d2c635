/*
 * Covers binding the user to a company. searchCompany looks companies up by phone, bindCompany
 * posts the binding as json, and getBindCompanyList reads the current binding. Each method builds
 * its own Retrofit client and returns at once, with results only in the callbacks, so the class
 * holds no state and the three calls have no enforced order.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserBindCompanyModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserBindCompanyModel implements IUserBindCompanyModel {
    @Override
    public void bindCompany(String json,Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // json goes to bindCompany unchecked, and the raw ResponseEntity leaves the reply payload
        // untyped.
        Call<ResponseEntity> call = service.bindCompany(json);
        call.enqueue(callback);
    }

    @Override
    public void searchCompany(String phone, Callback<ResponseEntity<ResponseListEntity<CompanyEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // phone is sent as given, with no format or empty check, and matches come back as a
        // ResponseListEntity of CompanyEntity.
        Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> call = service.searchCompany(phone);
        call.enqueue(callback);
    }

    @Override
    public void getBindCompanyList(Callback<ResponseEntity<CompanyEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // Despite the method name, this calls getBindCompanyDetail, and the callback receives one
        // CompanyEntity inside ResponseEntity, not a list.
        Call<ResponseEntity<CompanyEntity>> call = service.getBindCompanyDetail();
        call.enqueue(callback);
    }
}
