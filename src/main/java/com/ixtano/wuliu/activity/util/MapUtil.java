package com.ixtano.wuliu.activity.util;

import com.ixtano.wuliu.activity.db.sp.UserSp;

/**
 * Distances on the earth's surface.
 */
public class MapUtil {

    private static final double EARTH_RADIUS = 6378137; // 米

    /**
     * Metres from the phone's last saved position (UserSp) to the given point.
     */
    public static double distanceFromPhone(double lat, double lng) {
        UserSp userSp = UserSp.sharedInstance();
        double radLat1 = Math.toRadians(userSp.Latitude);
        double radLat2 = Math.toRadians(lat);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(userSp.Longitude) - Math.toRadians(lng);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
