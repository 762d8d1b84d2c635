package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * User detail: profile, account, whether signed in today (1) and who recommended the user.
 */
public class UserDetailEntity implements Serializable {

    public UserEntity detail;
    public UserAccountEntity account;
    public int isSigned;
    public String recommander;
    public String recommanderPhone;
}
