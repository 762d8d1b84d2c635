/*
 * Two callback operations: sign posts a JSON string, and uploadImage sends the image named by
 * fileUrl and returns a GalleryEntity.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface IUserSignModel extends BaseModel {
    void sign(String json, Callback<ResponseEntity> callback);
    void uploadImage(String fileUrl, Callback<ResponseEntity<GalleryEntity>> callback);
}
