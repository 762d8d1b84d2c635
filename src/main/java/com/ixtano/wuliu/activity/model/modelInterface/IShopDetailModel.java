/*
 * Lists a shop's products by shop id. The whole list arrives in one ResponseListEntity inside a
 * ResponseEntity, with no page parameters.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.ShopProductEntity;

import retrofit2.Callback;

public interface IShopDetailModel extends BaseModel {
    void getProductList(String shopId, Callback<ResponseEntity<ResponseListEntity<ShopProductEntity>>> callback);
}
