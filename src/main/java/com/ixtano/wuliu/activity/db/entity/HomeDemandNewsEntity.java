package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Home page data: one page of nearby demands plus the counts of running orders and of nearby
 * supply.
 */
public class HomeDemandNewsEntity implements Serializable {

    public ResponseListEntity<DemandBulletinEntity> items;
    public int processCount;
    public int addressCount;
}
