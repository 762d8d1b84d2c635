package com.ixtano.wuliu.activity.db.eventbus;

/**
 * Event sent when an order changed, so the main lists reload.
 */
public class RefreshMainEntity {
}
