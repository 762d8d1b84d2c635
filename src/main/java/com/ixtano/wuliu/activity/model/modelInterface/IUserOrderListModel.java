/*
 * Three queries for the user's orders: delivery orders by status, page number and size; a carry
 * count for a months string; and bulletin orders by page number, size and status. getBulletinList
 * takes status last, while getOrderList takes it first.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

import retrofit2.Callback;

public interface IUserOrderListModel extends BaseModel {
    void getOrderList(String status, int pageNumber, int pageSize, Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> callback);
    void getCarryCount(String months, Callback<ResponseEntity<DeliveryOrderEntity>> callback);
    void getBulletinList(int pageNumber, int pageSize, String status, Callback<ResponseEntity<ResponseListEntity<BulletinOrderEntity>>> callback);
}
