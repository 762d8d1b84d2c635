/*
 * Requests an issuer's detail page and sends a follow request, both passing a JSON string built by
 * the caller to ApiService. Each method builds its own Retrofit client, applies
 * CommonUtil.addHeader and enqueues the call, leaving all outcome handling to the Callback.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.CompanyListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IOwnerDetailModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OwnerDetailModel implements IOwnerDetailModel {
    /**
     * json, pageIndex and pageSize are forwarded to getIssuerDetail unchanged. This method adds no
     * check or default, so whatever the caller passes reaches the service as is.
     */
    @Override
    public void getIssuerDetail(String json, int pageIndex, int pageSize, Callback<ResponseEntity<CompanyListEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<CompanyListEntity>> call = apiService.getIssuerDetail(json, pageIndex, pageSize);
        call.enqueue(callback);
    }

    /**
     * The callback type is the raw ResponseEntity, so Gson is given no declared payload type and
     * any payload the callback reads must be cast.
     */
    @Override
    public void followOwner(String json, Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = apiService.followOwner(json);
        call.enqueue(callback);
    }
}
