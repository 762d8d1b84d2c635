package com.ixtano.wuliu.activity.db.eventbus;

/**
 * Event sent when a push message arrives, so message counts reload.
 */
public class MessageEvent {
}
