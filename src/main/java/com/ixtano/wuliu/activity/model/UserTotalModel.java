/*
 * Requests one page of account records filtered by a type string. A fresh Retrofit client is set
 * up for each call, as in the other models, and the result arrives only through the callback.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserTotalModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserTotalModel implements IUserTotalModel {

    @Override
    public void accountList(int pageNumber, int pageSize, String type, Callback<ResponseEntity<ResponseListEntity<AccountListEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // addHeader precedes build, so the client includes its changes.
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        // Values are forwarded in the order received: pageNumber, pageSize, type.
        // UserWithDrawListModel uses the same endpoint with a fixed page.
        Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> call = apiService.getAccountList(pageNumber, pageSize, type);
        call.enqueue(callback);
    }
}
