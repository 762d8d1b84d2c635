/*
 * Serializable data holder for a company profile: licence and identity file references, contact
 * details, credit logs and evaluation, order and carry counts, and int flags for follow, bind and
 * use states. It has no behaviour; fields are public and filled directly, so unset values stay
 * null or zero.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class CompanyEntity implements Serializable {

    public String licenseFile;
    public String licenseNo;
    public String transNo;
    public String remark;
    public String createDt;
    public int evaluation;
    public String posidCardFile;
    public String name;
    public int status;
    public String payCycle;
    public String idCard;
    public String transLicense;
    public String address;
    public String id;
    public String contactPhone;
    public String contactName;
    public String antiidCardFile;
    public String creditLog;
    public String creditCode;
    public String businessScope;
    public String memberId;
    public String avatarFile;
    public int isFollow;
    public long orderCount;
    public long carryCount;
    public String creditEvaDate;
    public String creditEvaLog;
    public int bindStatus;
    public int isUse;
    public int isBind;
    public int carryOrder;
    public int historyOrder;
}
