/*
 * uploadImage and authUploadImage each send the file named by fileName and yield a GalleryEntity,
 * and requestCommitVerify submits the driver data as a string and gets a UserMessageCountEntitiy
 * back.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;

import retrofit2.Callback;

public interface IVerifyDriverDetail1Model extends BaseModel {
    void uploadImage(String fileName, Callback<ResponseEntity<GalleryEntity>> callback);
    void authUploadImage(String fileName, Callback<ResponseEntity<GalleryEntity>> callback);
    void requestCommitVerify(String driverEntity, Callback<ResponseEntity<UserMessageCountEntitiy>> callback);
}
