/*
 * Loads a bulletin's detail and cancels an order, each by id; both answer through Retrofit
 * Callbacks wrapping ResponseEntity.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.BulletinDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface IBulletinDetailModel extends BaseModel {
    void getOrderDetail(String id, Callback<ResponseEntity<BulletinDetailEntity>> callback);
    void cancelOrder(String id, Callback<ResponseEntity> callback);
}
