/*
 * Receives the add-card reply as a ResponseEntity, and the card check as a typed
 * VerifyBankCardEntity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.VerifyBankCardEntity;

public interface IUserBindBankCardView {
    void responseAddBankCard(ResponseEntity responseEntity);
    void responseVerifyBankCard(VerifyBankCardEntity verifyBankCardEntity);
}
