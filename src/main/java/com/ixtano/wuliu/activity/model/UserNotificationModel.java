/*
 * Fetches one page of user notifications from the driver API and hands the result to the caller's
 * Retrofit callback. Each call builds its own Retrofit client, so nothing is shared between calls.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.NotificationEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserNotificationModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserNotificationModel implements IUserNotificationModel {

    @Override
    public void getNotificationList(String json, int pageSize, int pageNumber, Callback<ResponseEntity<ResponseListEntity<NotificationEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // The builder goes through CommonUtil.addHeader before build(), because a built Retrofit
        // no longer sees later changes to its builder.
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        // Arguments are reordered here: pageNumber is passed before pageSize, unlike this method's
        // own signature, which takes pageSize first.
        Call<ResponseEntity<ResponseListEntity<NotificationEntity>>> call = apiService.getNotificationList(json, pageNumber, pageSize);
        // enqueue returns at once; the callback later gets onResponse for any HTTP reply, error
        // codes included, or onFailure for network or parsing errors.
        call.enqueue(callback);
    }
}
