/*
 * Fetches account records of one type through the same paged endpoint as UserTotalModel, with the
 * same per-call client setup and CommonUtil.addHeader applied before build.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserWithDrawListModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserWithDrawListModel implements IUserWithDrawListModel {
    @Override
    public void accountList(String type, Callback<ResponseEntity<ResponseListEntity<AccountListEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        // Page and size are fixed at 1 and 100, so the callback gets only the first page the
        // server returns for that size, and callers cannot ask for later pages through this
        // method.
        Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> call = apiService.getAccountList(1, 100, type);
        call.enqueue(callback);
    }
}
