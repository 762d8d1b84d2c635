/*
 * Starts a payment from a JSON order by one of two methods: requestWechatPayment answers with a
 * WechatPaymentEntity, requestAliPayment with a plain String.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.WechatPaymentEntity;

import retrofit2.Callback;

public interface ISelectPaymentMethodModel extends BaseModel {
    void requestWechatPayment(String json, Callback<ResponseEntity<WechatPaymentEntity>> callback);
    void requestAliPayment(String json, Callback<ResponseEntity<String>> callback);
}
