package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * The user's account: balance, points and deposit, and the bank sub-account for transfers.
 */
public class UserAccountEntity implements Serializable {

    public double balance;//余额
    public double points;//积分
    public double margin;//保证金
    public String accountName;
    public String subAccount;
}
