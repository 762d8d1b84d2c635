/*
 * Declares the notification model call, extending BaseModel, with the result returned through a
 * Retrofit Callback.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.NotificationEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.model.modelInterface.BaseModel;

import retrofit2.Callback;

public interface IUserNotificationModel extends BaseModel {
    /**
     * pageSize comes before pageNumber; both are ints, so swapping them still compiles.
     */
    void getNotificationList(String json, int pageSize, int pageNumber, Callback<ResponseEntity<ResponseListEntity<NotificationEntity>>> callback);
}
