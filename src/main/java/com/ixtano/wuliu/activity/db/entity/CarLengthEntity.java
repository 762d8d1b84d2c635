package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * A car length option: the text shown and the value sent.
 */
public class CarLengthEntity implements Serializable {

    public String fieldName;
    public String fieldValue;
}
