package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Counters for the red dots and tab labels. dBankCardNum is the number of bound bank cards.
 */
public class UserMessageCountEntitiy implements Serializable {

    public int count;//未读消息数
    public int conduct;//进行中
    public int pending;//待收款
    public int dBankCardNum;
}
