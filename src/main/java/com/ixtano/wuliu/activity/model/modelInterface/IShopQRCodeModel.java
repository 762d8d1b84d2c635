/*
 * Fetches a payment receipt as raw bytes, with no parameters.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import retrofit2.Callback;

public interface IShopQRCodeModel extends BaseModel {
    void payReceipt(Callback<byte[]> callback);
}
