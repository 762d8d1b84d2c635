/*
 * Binds a company from a JSON body and searches companies by phone number into a
 * ResponseListEntity. It also fetches the bound companies, whose reply is typed as a single
 * CompanyEntity.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

import retrofit2.Callback;

public interface IUserBindCompanyModel extends BaseModel {
    void bindCompany(String json, Callback<ResponseEntity> callback);
    void searchCompany(String phone, Callback<ResponseEntity<ResponseListEntity<CompanyEntity>>> callback);
    void getBindCompanyList(Callback<ResponseEntity<CompanyEntity>> callback);
}
