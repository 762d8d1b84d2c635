package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.WechatPaymentEntity;

import retrofit2.Callback;

public interface ISelectPaymentMethodModel extends BaseModel {
    void requestWechatPayment(String price, Callback<ResponseEntity<WechatPaymentEntity>> callback);
    void requestAliPayment(String price, Callback<ResponseEntity<String>> callback);
}
