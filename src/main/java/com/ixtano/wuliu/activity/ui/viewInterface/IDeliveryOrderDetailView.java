/*
 * Receives the order-detail, confirm and receive replies as untyped ResponseEntity, plus the
 * driver's info as a typed entity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface IDeliveryOrderDetailView {
    void responseGetOrderDetail(ResponseEntity responseEntity);
    /**
     * Besides the reply, this passes an int status that the implementer can branch on.
     */
    void responseOrderConfirm(ResponseEntity responseEntity, int status);
    void responseOrderReceive(ResponseEntity responseEntity);
    void responseGetDriverInfo(DriverInfoEntity driverInfoEntity);
}
