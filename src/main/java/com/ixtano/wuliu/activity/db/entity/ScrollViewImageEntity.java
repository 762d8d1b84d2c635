package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * A banner image. body is the web page opened on a tap.
 */
public class ScrollViewImageEntity implements Serializable {

    public String imgUrl;
    public String body;
}
