/*
 * Issues three independent requests: the user profile, driver information, and a userSigned call
 * that returns UserAccountEntity. Every method repeats the same client setup: the scalar and Gson
 * converters, then CommonUtil.addHeader, then build. The resulting call goes to enqueue, so
 * results reach the caller only through the callback it passed in. No fields are kept, so the
 * calls may be made in any order.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserProfileFragmentModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserProfileFragmentModel implements IUserProfileFragmentModel {

    /**
     * This is the same request and result type as getUserProfile in UserProfileModel and
     * UserPointMenuModel; a change to the endpoint affects all three.
     */
    @Override
    public void getUserProfile(final Callback<ResponseEntity<UserDetailEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.freight-app.example/driver/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<UserDetailEntity>> call = apiService.getUserProfile();
        call.enqueue(callback);
    }

    /**
     * No arguments are sent beyond whatever the shared client setup adds, and the reply is parsed
     * into DriverInfoEntity.
     */
    @Override
    public void getDriverInfo(Callback<ResponseEntity<DriverInfoEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<DriverInfoEntity>> call = apiService.getDriverInfo();
        call.enqueue(callback);
    }

    /**
     * userSigned takes no input and returns account data as UserAccountEntity; what the call does
     * on the server is decided by the endpoint, not by this method.
     */
    @Override
    public void userSigned(Callback<ResponseEntity<UserAccountEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<UserAccountEntity>> call = apiService.userSigned();
        // The callback receives the outcome asynchronously, so the caller must not expect account
        // data on return.
        call.enqueue(callback);
    }
}
