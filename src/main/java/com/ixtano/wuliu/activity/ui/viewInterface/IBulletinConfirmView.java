/*
 * Takes the confirm-order reply as a raw String, not an entity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

public interface IBulletinConfirmView {
    void responseOrderConfirm(String data);
}
