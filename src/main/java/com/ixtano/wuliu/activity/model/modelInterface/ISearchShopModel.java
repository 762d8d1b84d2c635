/*
 * Pages through shops matched by a ShopFilterEntity, given page index and size. Each page arrives
 * as a ResponseListEntity of ShopDetailEntity wrapped in a ResponseEntity.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.ShopDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ShopFilterEntity;

import retrofit2.Callback;

public interface ISearchShopModel extends BaseModel {
    void getShopList(int pageIndex, int pageSize, ShopFilterEntity type, Callback<ResponseEntity<ResponseListEntity<ShopDetailEntity>>> callback);
}
