/*
 * Loads the whole area tree in one request that takes no arguments. getAreaTree builds a Retrofit
 * client with the driver base URL, applies CommonUtil.addHeader, creates ApiService and enqueues
 * getAreaTree(). The Callback receives a ResponseEntity holding the AreaTreeEntity, or the
 * failure.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.ISelectAreaTreeModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 线路选择模块的model
 *
 */

public class SelectAreaTreeModel implements ISelectAreaTreeModel {
    @Override
    public void getAreaTree(Callback<ResponseEntity<AreaTreeEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<AreaTreeEntity>> call = apiService.getAreaTree();
        call.enqueue(callback);
    }
}
