package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * One message of the notification list.
 */
public class NotificationEntity implements Serializable {

    public String content;
    public String createDt;
}
