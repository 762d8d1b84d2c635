/*
 * Serializable holder for login and account data: user id, API key and secret, refresh token, wx
 * identity fields, and registration inputs such as password and validation code.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class LoginEntity implements Serializable {
    public String uid;
    public String avatar;
    public String phone;
    public String apiKey;
    public String apiSecurity;
    public String refreshToken;
    public String openId;
    public String unionId;
    public String wxNickname;
    public String wxAvatar;
    public String bindType;
    public String realName;
    public String password;
    public String validateCode;
    public String recommanderNo;
}
