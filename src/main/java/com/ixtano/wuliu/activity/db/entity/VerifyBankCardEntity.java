package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Bank of a card number: its name and logo.
 */
public class VerifyBankCardEntity implements Serializable {

    public String bank;
    public String logo;
}
