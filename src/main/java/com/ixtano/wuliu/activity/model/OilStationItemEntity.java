package com.ixtano.wuliu.activity.model;

import java.io.Serializable;
import java.util.List;

/**
 * A fuel station with its prices. state "1" means open, distance is in km.
 */
public class OilStationItemEntity implements Serializable {

    public String stationCode;
    public String stationName;
    public String stationPic;
    public String phone;
    public String addressDetail;
    public String state;
    public double distance;
    public double latitude;
    public double longitude;
    public List<OilStationPriceEntity> prices;
}
