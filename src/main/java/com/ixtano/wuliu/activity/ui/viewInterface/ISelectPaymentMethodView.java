/*
 * Receives an Alipay reply as a raw String, and a WeChat reply as a parsed entity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.WechatPaymentEntity;

public interface ISelectPaymentMethodView {
    void responseAlipay(String response);
    void responseWechat(WechatPaymentEntity wechatPaymentEntity);
}
