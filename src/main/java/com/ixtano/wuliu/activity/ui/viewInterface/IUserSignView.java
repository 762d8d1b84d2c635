/*
 * Receives the sign reply, and for each upload a GalleryEntity with its int tag.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface IUserSignView {
    void responseSign(ResponseEntity responseEntity);
    void responseUploadImage(int tag, GalleryEntity galleryList);
}
