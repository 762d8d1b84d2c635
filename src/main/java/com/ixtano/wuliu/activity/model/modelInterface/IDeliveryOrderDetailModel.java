/*
 * Four calls for a delivery order: detail, which replies with a raw String, then confirm, receive
 * and a location upload, which answer with untyped ResponseEntity objects.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface IDeliveryOrderDetailModel extends BaseModel {
    void getOrderDetail(String data, Callback<String> callback);
    void orderConfirm(String json, Callback<ResponseEntity> callback);
    void orderReceive(String data, Callback<ResponseEntity> callback);
    void uploadLocation(Callback<ResponseEntity> callback);
}
