package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * WeChat payment order, the fields of the pay request.
 */
public class WechatPaymentEntity implements Serializable {

    public String appid;
    public String partnerid;
    public String prepayId;
    public String noncestr;
    public String timestamp;
    public String sign;
}
