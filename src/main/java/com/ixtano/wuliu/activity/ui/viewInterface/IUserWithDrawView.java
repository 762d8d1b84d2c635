/*
 * Callbacks a withdrawal screen implements: one receives the answer listing the user's bank cards,
 * the other the withdrawal request's answer.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;

public interface IUserWithDrawView {
    void responseGetCardList(ResponseListEntity<UserBankCardEntity> responseListEntity);
    void responseWithDraw(ResponseEntity responseEntity);
}
