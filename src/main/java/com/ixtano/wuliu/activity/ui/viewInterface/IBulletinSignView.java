/*
 * Receives the acceptance reply, and for each upload a GalleryEntity tagged with an int image
 * type.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface IBulletinSignView {
    void responseAcceptance(ResponseEntity data);
    void responseUploadImage(int type, GalleryEntity galleryList);
}
