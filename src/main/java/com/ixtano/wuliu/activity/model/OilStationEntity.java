package com.ixtano.wuliu.activity.model;

import java.io.Serializable;
import java.util.List;

/**
 * Fuel card balance and one page of nearby stations.
 */
public class OilStationEntity implements Serializable {

    public String balance;
    public List<OilStationItemEntity> data;
}
