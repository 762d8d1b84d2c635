/*
 * Receives order-detail and bulletin-check replies, the driver's info, and a confirm reply that
 * alone arrives as a raw String.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface IDemandDetailView {
    void responseGetOrderDetail(ResponseEntity orderEntity);
    void responseCheckBulletin(ResponseEntity bulletinEntity);
    void responseGetDriverInfo(DriverInfoEntity driverInfoEntity);
    void responseOrderConfirm(String response);
}
