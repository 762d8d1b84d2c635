package com.ixtano.wuliu.activity.db.eventbus;

/**
 * Event payload carrying the code WeChat returns after the user authorized the login.
 */
public class WxLoginEvent {
    public String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }
}
