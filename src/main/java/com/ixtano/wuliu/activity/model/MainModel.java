/*
 * Loads the data the main screen needs: the driver's info, an area string and the driver's
 * verification status. Each method builds a separate Retrofit client, lets CommonUtil.addHeader
 * configure it and enqueues one call. The result goes only to the given Callback, and the class
 * keeps no state between calls.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IMainModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MainModel implements IMainModel {
    @Override
    public void getDriverInfo(Callback<ResponseEntity<DriverInfoEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<DriverInfoEntity>> call = apiService.getDriverInfo();
        call.enqueue(callback);
    }

    /**
     * getAreaStr returns Call<String>, which the scalars converter fills with the unparsed
     * response body, so decoding the area data is the caller's job.
     */
    @Override
    public void getAreaStr(Callback<String> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<String> call = apiService.getAreaStr();
        call.enqueue(callback);
    }

    /**
     * This sends the same service call as getDriverInfo, so both methods hand their callbacks the
     * same DriverInfoEntity response, and the verification status has to be read from that entity.
     */
    @Override
    public void getDriverVerifyStatus(Callback<ResponseEntity<DriverInfoEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.cargo-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<DriverInfoEntity>> call = apiService.getDriverInfo();
        call.enqueue(callback);
    }
}
