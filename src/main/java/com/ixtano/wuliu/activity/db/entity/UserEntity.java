package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * The user's own profile. isPayPwd and isBindWx are above 0 when set.
 */
public class UserEntity implements Serializable {

    public String phone;
    public String niceName;
    public String avatar;
    public int isBindWx;
    public String wxNickName;
    public int isPayPwd;//支付密码是否设置
}
