/*
 * Fetches the shop scroll-view images as a single String payload inside a ResponseEntity.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface IShopFragmentModel extends BaseModel {
    void getShopScrollviewImage(Callback<ResponseEntity<String>> callback);
}
