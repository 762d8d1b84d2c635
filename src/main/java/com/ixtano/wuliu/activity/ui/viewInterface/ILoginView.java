/*
 * Receives the login reply and the outcomes of verification-code calls as flags.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface ILoginView {
    void responseLogin(ResponseEntity responseEntity);
    void responseSendVCode(boolean isSuccess);
    /**
     * Carries two flags: whether the call succeeded, and registed.
     */
    void responseGetVCode(boolean isSuccess, boolean registed);
}
