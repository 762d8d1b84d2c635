/*
 * Receives the find-driver result as a ResponseListEntity of CompanyEntity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

public interface IUserTransferView {
    void responseFindDriver(ResponseListEntity<CompanyEntity> responseListEntity);
}
