package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Body of the password change: old password, new password twice and the phone.
 */
public class UpdatePwdEntity implements Serializable {

    public String pwd;
    public String newPwd;
    public String confirmPwd;
    public String phone;
}
