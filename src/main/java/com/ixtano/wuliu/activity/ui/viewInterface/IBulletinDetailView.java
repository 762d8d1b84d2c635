/*
 * Receives a bulletin order's detail as a typed entity, and the cancel reply as an untyped
 * ResponseEntity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.BulletinDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface IBulletinDetailView {
    void responseOrderDetail(BulletinDetailEntity entity);
    void responseCancelOrder(ResponseEntity responseEntity);
}
