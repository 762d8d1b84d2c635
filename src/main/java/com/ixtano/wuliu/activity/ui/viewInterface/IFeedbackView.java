/*
 * Receives the reply to adding feedback as an untyped ResponseEntity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface IFeedbackView {
    void responseAddFeedback(ResponseEntity responseEntity);
}
