/*
 * Posts acceptance data and uploads an image, each as a string; the upload's ResponseEntity
 * carries a GalleryEntity, while acceptance gets an untyped one.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface IBulletinSignModel extends BaseModel {
    void acceptance(String data, Callback<ResponseEntity> callback);
    void uploadImage(String data, Callback<ResponseEntity<GalleryEntity>> callback);
}
