// Stand-in for the AMap location SDK's AMapLocation: one fix, a Location with the district
// fields of the place it lies in and the error code (0 = success).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String province;
    private String district;
    private int errorCode;

    AMapLocation(double latitude, double longitude, String province, String district) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        this.province = province;
        this.district = district;
        errorCode = 0;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
