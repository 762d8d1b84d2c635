package com.ixtano.wuliu.activity.db.eventbus;

import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;

/**
 * Event payload for an action on a car: type 0 makes it the default, type 1 deletes it.
 */
public class DriverCarEvent {
    public int type;
    public DriverCarEntity car;

    public DriverCarEvent(int type, DriverCarEntity car) {
        this.type = type;
        this.car = car;
    }
}
