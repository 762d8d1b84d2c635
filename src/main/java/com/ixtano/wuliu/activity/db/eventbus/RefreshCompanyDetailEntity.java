package com.ixtano.wuliu.activity.db.eventbus;

/**
 * Event payload telling what to refresh: type 2 orders, type 3 the driver info.
 */
public class RefreshCompanyDetailEntity {
    public int type;
}
