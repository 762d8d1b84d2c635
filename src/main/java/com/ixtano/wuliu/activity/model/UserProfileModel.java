/*
 * Reads the user profile and driver information, sends profile updates, and logs out, each as one
 * asynchronous Retrofit call. Every method builds a fresh client with the scalar converter ahead
 * of Gson and applies CommonUtil.addHeader before build. A change to that setup must therefore be
 * repeated in each method. Results and errors go only to the callback, and the model itself keeps
 * no fields.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.entity.UserEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserProfileModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserProfileModel implements IUserProfileModel {


    /**
     * This is identical in request and result type to the profile fetch in
     * UserProfileFragmentModel and UserPointMenuModel.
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
     * No caller data goes into this request; the reply is parsed into DriverInfoEntity.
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
     * json is a String the caller has already built; it reaches ApiService.updateUserProfile
     * unchanged, and the reply is parsed into UserEntity.
     */
    @Override
    public void updateUserProfile(String json,final Callback<ResponseEntity<UserEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<UserEntity>> call = apiService.updateUserProfile(json);
        call.enqueue(callback);
    }

    /**
     * Declared with the raw ResponseEntity type, so any data field in the reply is not bound to a
     * specific class; only the wrapper itself is useful to the callback.
     */
    @Override
    public void logout(final Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        // The client is built after CommonUtil.addHeader, so that method's changes are part of the
        // logout request too.
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = apiService.logout();
        call.enqueue(callback);
    }
}
