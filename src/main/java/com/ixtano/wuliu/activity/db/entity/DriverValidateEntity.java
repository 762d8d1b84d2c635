package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Review state of each verified item of a driver or a car. status "-1" is rejected, "0" in review
 * and "1" passed.
 */
public class DriverValidateEntity implements Serializable {

    public ValidateItem name;
    public ValidateItem idCard;
    public ValidateItem avatarFile;
    public ValidateItem driverPhoto;
    public ValidateItem posidCardFile;
    public ValidateItem drivingPhoto;
    public ValidateItem roadLicenseFile;
    public ValidateItem carNo;

    public static class ValidateItem implements Serializable {
        public String status;
    }
}
