/*
 * Holds two parallel pairs of callbacks for setting and extending the list, plus a carry count.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

public interface IUserDeliveryListView {
    /**
     * setAdapter and loadMore take a raw ResponseListEntity, while setAdapter2 and loadMore2 take
     * a raw ResponseEntity.
     */
    void setAdapter(ResponseListEntity orderListEntity);
    void loadMore(ResponseListEntity orderListEntity);
    void setAdapter2(ResponseEntity entity);
    void loadMore2(ResponseEntity entity);
    void responseGetCarryCount(ResponseEntity<DeliveryOrderEntity> responseEntity);
}
