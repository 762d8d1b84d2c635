/*
 * Both methods take the same nested type: a ResponseEntity wrapping a ResponseListEntity of
 * DemandBulletinEntity rows. One parsing path therefore serves both calls.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

public interface IFindDeliveryOrderFragmentView {
    void setAdapter2(ResponseEntity<ResponseListEntity<DemandBulletinEntity>> responseEntity);
    void loadMore2(ResponseEntity<ResponseListEntity<DemandBulletinEntity>> responseEntity);
}
