/*
 * Searches by phone number; the callback receives a ResponseListEntity of CompanyEntity, so a
 * single number can match several entries or none.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

import retrofit2.Callback;

public interface IUserTransferModel extends BaseModel {
    void findUserByPhone(String phoneNumber, Callback<ResponseEntity<ResponseListEntity<CompanyEntity>>> callback);
}
