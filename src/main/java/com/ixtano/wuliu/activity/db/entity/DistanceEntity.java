package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Distance of a route with its two end points. Orders count the distance in metres, shops in km.
 */
public class DistanceEntity implements Serializable {

    public double distance;
    public PointEntity start;
    public PointEntity end;

    /**
     * A position given by latitude and longitude.
     */
    public static class PointEntity implements Serializable {
        public double latitude;
        public double longitude;
    }
}
