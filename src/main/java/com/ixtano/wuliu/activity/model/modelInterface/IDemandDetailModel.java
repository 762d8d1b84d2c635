/*
 * Fetches a demand's detail and checks it by order id; both replies are raw Strings.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import retrofit2.Callback;

public interface IDemandDetailModel extends BaseModel {
    void getOrderDetail(String orderId, Callback<String> callback);
    void checkDemand(String orderId, Callback<String> callback);
}
