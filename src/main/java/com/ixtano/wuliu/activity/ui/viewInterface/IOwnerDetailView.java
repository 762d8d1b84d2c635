/*
 * Receives the issuer's company model as a typed entity, and the follow reply as an untyped
 * ResponseEntity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.CompanyListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface IOwnerDetailView {
    void responseGetIssuerModel(CompanyListEntity companyListEntity);
    void responseFollowOwner(ResponseEntity responseEntity);
}
