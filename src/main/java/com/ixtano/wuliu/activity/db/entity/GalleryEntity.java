/*
 * Serializable pair of an id and a url string.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class GalleryEntity implements Serializable {

    public String id;
    public String url;
}
