/*
 * Looks up companies by phone number with one asynchronous request. The model keeps no state and
 * builds a new Retrofit client for every lookup.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserTransferModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserTransferModel implements IUserTransferModel {
    @Override
    public void findUserByPhone(String phoneNumber, Callback<ResponseEntity<ResponseListEntity<CompanyEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        // Although the method name speaks of finding a user, it calls ApiService.searchCompany.
        // The reply is a paged list of CompanyEntity, so its type allows more than one match for a
        // single number.
        Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> call = apiService.searchCompany(phoneNumber);
        call.enqueue(callback);
    }
}
