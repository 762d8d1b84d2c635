/*
 * Receives the bind reply, a CompanyEntity search page, and the detail of the bound company.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

public interface IUserBindCompanyView {
    void responseBindCompany(ResponseEntity responseEntity);
    /**
     * Search results come as a ResponseListEntity typed to CompanyEntity.
     */
    void responseSearchCompany(ResponseListEntity<CompanyEntity> companyList);
    void responseGetBindCompanyDetail(CompanyEntity companyEntity);
}
