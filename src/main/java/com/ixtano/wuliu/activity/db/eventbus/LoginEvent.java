package com.ixtano.wuliu.activity.db.eventbus;

/**
 * Event sent after a login.
 */
public class LoginEvent {
}
