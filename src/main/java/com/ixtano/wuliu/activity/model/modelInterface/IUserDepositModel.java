/*
 * Fetches the account entries for a JSON query as a ResponseListEntity of AccountListEntity, and
 * the user's totals as a UserAccountEntity. Both arrive through Retrofit Callbacks.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;

import retrofit2.Callback;

public interface IUserDepositModel extends BaseModel {
    void getAccountList(String json, Callback<ResponseEntity<ResponseListEntity<AccountListEntity>>> callback);
    void getUserTotal(Callback<ResponseEntity<UserAccountEntity>> callback);
}
