package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * One page of the newest delivery orders.
 */
public class HomeOrderListEntity implements Serializable {

    public ResponseListEntity<DeliveryOrderEntity> items;
}
