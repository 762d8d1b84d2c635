/*
 * Receives the transfer reply and the proportion reply, each as an untyped ResponseEntity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface ITransferPointView {
    void responseTransferPoint(ResponseEntity responseEntity);
    void responseTransferProportion(ResponseEntity responseEntity);
}
