/*
 * Requests the product list of one shop from the driver API and hands the parsed result to the
 * caller's callback asynchronously. Each call builds a new Retrofit client, and
 * CommonUtil.addHeader is applied before build() because a built Retrofit can no longer be
 * reconfigured.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.ShopProductEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IShopDetailModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ShopDetailModel implements IShopDetailModel {
    @Override
    public void getProductList(String shopId, Callback<ResponseEntity<ResponseListEntity<ShopProductEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // shopId goes to getProductList as given, with no null or empty check here, and the list
        // arrives wrapped in ResponseListEntity inside ResponseEntity.
        Call<ResponseEntity<ResponseListEntity<ShopProductEntity>>> call = service.getProductList(shopId);
        call.enqueue(callback);
    }
}
