/*
 * Sends a JSON order confirmation; the reply comes back as a raw String.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import retrofit2.Callback;

public interface IBulletinConfirmModel extends BaseModel {
    void orderConfirm(String json, Callback<String> callback);
}
