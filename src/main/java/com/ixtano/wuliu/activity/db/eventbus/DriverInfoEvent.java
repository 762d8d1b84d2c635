package com.ixtano.wuliu.activity.db.eventbus;

/**
 * Event sent when the driver's verification status has changed.
 */
public class DriverInfoEvent {
}
