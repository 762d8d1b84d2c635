package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * One account record. count is the amount and totalCount the balance after it, both shown as
 * sent.
 */
public class AccountListEntity implements Serializable {

    public String createDt;
    public String remark;
    public String remark1;
    public String count;
    public String totalCount;
    public String payNo;//银行流水号
    public String statusString;
    public String icon;
    public String blankId;
}
