package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A product of a shop, priced in points.
 */
public class ShopProductEntity implements Serializable {

    public String productName;
    public int points;
    public List<ShopDetailEntity.FileEntity> files;
}
