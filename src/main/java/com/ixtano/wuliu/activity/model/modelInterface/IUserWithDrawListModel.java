/*
 * Fetches account entries by type string alone, without the page arguments that
 * IUserTotalModel.accountList takes, and delivers a ResponseListEntity of AccountListEntity.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

import retrofit2.Callback;

public interface IUserWithDrawListModel extends BaseModel {
    void accountList(String type, Callback<ResponseEntity<ResponseListEntity<AccountListEntity>>> callback);
}
