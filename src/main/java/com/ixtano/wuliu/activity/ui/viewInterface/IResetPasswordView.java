/*
 * Receives the verification-code outcome as a flag and the reset reply as a ResponseEntity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface IResetPasswordView {
    void responseSendVCode(boolean isSuccess);
    void responseResetPassword(ResponseEntity responseEntity);
}
