/*
 * Fetches the shop page's scroll-view image data as one string payload inside ResponseEntity and
 * delivers it asynchronously to the callback.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IShopFragmentModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ShopFragmentModel implements IShopFragmentModel {
    @Override
    public void getShopScrollviewImage(Callback<ResponseEntity<String>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // The request takes no input from the caller. Gson, not Scalars, decodes the reply,
        // because the String sits inside the generic ResponseEntity rather than being the whole
        // body type.
        Call<ResponseEntity<String>> call = service.getScrollviewImage();
        call.enqueue(callback);
    }
}
