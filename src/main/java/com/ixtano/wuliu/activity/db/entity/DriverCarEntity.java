package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * A car of the driver. drivingPhoto and roadLicenseFile hold the uploaded image ids on commit and
 * the image paths when read back.
 */
public class DriverCarEntity implements Serializable {

    public String id;
    public String carNo;
    public String carShape;
    public String carLength;
    public String tonnage;
    public String outYears;
    public String createDt;
    public int status;
    public int isDefault;
    public String drivingPhoto;//行驶证
    public String roadLicenseFile;//道路运输证
    public DriverValidateEntity validateMap;

    /**
     * Pickers show a car by its plate number.
     */
    @Override
    public String toString() {
        return carNo;
    }
}
