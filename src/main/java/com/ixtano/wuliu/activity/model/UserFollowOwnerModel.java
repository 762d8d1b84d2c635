/*
 * Pages through the owners the user follows and follows a new owner, each with its own Retrofit
 * client and an asynchronous call answered through the callback. The class keeps no paging
 * position, so the caller tracks pageIndex and issues the next call itself.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserFollowOwnerModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserFollowOwnerModel implements IUserFollowOwnerModel {
    @Override
    public void getFollowOwnerList(int pageIndex, int pageSize, Callback<ResponseEntity<ResponseListEntity<CompanyEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // pageIndex and pageSize go to getUserFollowOwner unchanged, so values of 2 and 20 are
        // sent as 2 and 20, with no bound or zero check made here.
        Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> call = service.getUserFollowOwner(pageIndex, pageSize);
        call.enqueue(callback);
    }

    @Override
    public void followOwner(String body, Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // body is posted to followOwner as given, and the raw ResponseEntity gives the reply no
        // typed payload.
        Call<ResponseEntity> call = service.followOwner(body);
        call.enqueue(callback);
    }
}
