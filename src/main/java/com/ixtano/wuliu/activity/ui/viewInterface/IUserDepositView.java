/*
 * Receives a page of account rows, and the user's totals as UserAccountEntity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;

public interface IUserDepositView {
    void responseGetAccountList(ResponseListEntity<AccountListEntity> responseListEntity);
    void responseGetUserTotal(UserAccountEntity userAccountEntity);
}
