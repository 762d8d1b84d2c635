package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Unread counts and the newest message of each kind: order, income and notice. A kind without
 * messages has a null message.
 */
public class LatestMessageEntity implements Serializable {

    public int orderMesNum;
    public int inputMesNum;
    public int noticeMesNum;
    public NotificationEntity orderMes;
    public NotificationEntity inputMes;
    public NotificationEntity noticeMes;
}
