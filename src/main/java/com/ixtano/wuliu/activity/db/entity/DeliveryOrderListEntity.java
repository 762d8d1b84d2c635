package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Delivery order detail: the order and the company that issued it.
 */
public class DeliveryOrderListEntity implements Serializable {

    public DeliveryOrderEntity order;
    public CompanyEntity company;
}
