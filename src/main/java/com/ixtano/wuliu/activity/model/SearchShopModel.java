/*
 * Fetches a paged list of shops matching a ShopFilterEntity and adds the stored device position to
 * the request. The method builds a Retrofit client, applies CommonUtil.addHeader before build()
 * and enqueues the call. The Callback receives the decoded ResponseListEntity of ShopDetailEntity
 * or the failure.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.ShopDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ShopFilterEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.ISearchShopModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SearchShopModel implements ISearchShopModel {
    @Override
    public void getShopList(int pageIndex, int pageSize, ShopFilterEntity type, Callback<ResponseEntity<ResponseListEntity<ShopDetailEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        // The two trailing arguments are the device position that the app keeps in UserSp.
        Call<ResponseEntity<ResponseListEntity<ShopDetailEntity>>> call = apiService.getShopList(pageIndex, pageSize, type, UserSp.sharedInstance().Longitude, UserSp.sharedInstance().Latitude);
        // The position was read from UserSp when the call object was built above, so a change to
        // those fields after this point does not alter the queued request.
        call.enqueue(callback);
    }
}
