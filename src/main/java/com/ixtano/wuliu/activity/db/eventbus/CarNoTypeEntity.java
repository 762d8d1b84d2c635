package com.ixtano.wuliu.activity.db.eventbus;

/**
 * Event payload carrying the selected plate prefix.
 */
public class CarNoTypeEntity {
    public String carNoType;
}
