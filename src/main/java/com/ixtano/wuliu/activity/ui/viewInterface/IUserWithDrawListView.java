/*
 * Receives one page of AccountListEntity rows inside a ResponseListEntity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

public interface IUserWithDrawListView {
    void responseAccountList(ResponseListEntity<AccountListEntity> responseListEntity);
}
