package com.ixtano.wuliu.activity.db.eventbus;

/**
 * Event payload carrying the url of the web page to open.
 */
public class WebViewEntity {
    public String url;
}
