package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Extra data of a push. mtype is the kind (2 order, 3 notice, 6 fleet binding, 7 bulletin order),
 * referID the id it refers to and sound the name of a raw sound resource.
 */
public class JPushEntity implements Serializable {

    public String mtype;
    public String referID;
    public String sound;
}
