/*
 * Serializable data holder for a driver and their vehicle: identity, licence and certificate
 * numbers, file references for photos and documents, credit records, bind type and status. It
 * nests a validation entity and a list of routes and has no behaviour.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;
import java.util.List;

public class DriverInfoEntity implements Serializable {

    public String id;
    public String memberId;
    public String name;
    public String phone;
    public String carNo;
    public String carShape;
    public String carLength;
    public String drivingNo;
    public String buyDate;
    public String driverType;
    public int status;
    public String creditRecord;
    public String licenseCode;
    public DriverValidateEntity validate;
    public String remark;
    public String creditLog;
    public String createDt;
    public String tonnage;//车辆吨位
    public String transportCertificate;//是否有运输证
    public String transportNo;//运输证号
    public int bindType;
    public String outYears;
    public String creditDateTime;
    public String driverPhoto;
    public String idCard;
    public String drivingPhoto;
    public String driverNo;//驾驶员证号
    public String sortCode;//准架编码
    public String newAddress;
    public String avatarFile;
    public String licenseFile;
    public String roadLicenseFile;
    public String posidCardFile;
    public String antiidCardFile;
    public String qualificationsFile;
    /**
     * Route entries of this driver; left null when not filled.
     */
    public List<RouteListEntity> addressList;
}
