/*
 * Receives the verification-code outcome as a flag and the password-update reply.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface IUserUpdatePwdView {
    void responseSendVCode(boolean isSuccess);
    void responseUpdatePwd(ResponseEntity responseEntity);
}
