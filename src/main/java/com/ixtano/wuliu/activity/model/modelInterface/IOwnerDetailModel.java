/*
 * Pages through an issuer's detail from a JSON request plus page index and size, and follows an
 * owner from a JSON body.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.CompanyListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface IOwnerDetailModel extends BaseModel {
    void getIssuerDetail(String json, int pageIndex, int pageSize, Callback<ResponseEntity<CompanyListEntity>> callback);
    void followOwner(String json, Callback<ResponseEntity> callback);
}
