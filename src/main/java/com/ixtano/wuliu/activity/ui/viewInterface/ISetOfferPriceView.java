/*
 * Receives the price-offer confirm reply as an untyped ResponseEntity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface ISetOfferPriceView {
    void responseOrderConfirm(ResponseEntity responseEntity);
}
