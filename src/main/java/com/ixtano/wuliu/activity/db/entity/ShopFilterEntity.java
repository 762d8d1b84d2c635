package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Body of the shop search: shop type ("-1" for all), sort order and search text.
 */
public class ShopFilterEntity implements Serializable {

    public String type;
    public String order;
    public String q;
}
