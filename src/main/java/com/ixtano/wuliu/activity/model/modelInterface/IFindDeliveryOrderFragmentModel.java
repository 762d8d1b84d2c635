/*
 * Gives paged lists of delivery orders and of demand bulletins, both filtered by the same
 * FindOrderFilterEntity. Each call takes a page index and page size. The page comes back as a
 * ResponseListEntity inside a ResponseEntity through a Retrofit Callback.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

import retrofit2.Callback;

public interface IFindDeliveryOrderFragmentModel extends BaseModel {
    void getOrderList(int PageIndex, int pageSize, FindOrderFilterEntity orderFilterEntity, Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> callback);
    void getBulletinList(int PageIndex, int pageSize, FindOrderFilterEntity orderFilterEntity, Callback<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> callback);
}
