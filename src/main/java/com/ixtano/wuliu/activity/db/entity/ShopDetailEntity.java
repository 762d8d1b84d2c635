package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A shop with its distance (in km) and pictures. The first picture is its icon.
 */
public class ShopDetailEntity implements Serializable {

    public String id;
    public String shopName;
    public String address;
    public DistanceEntity distance;
    public List<FileEntity> files;

    /**
     * A picture of a shop or product.
     */
    public static class FileEntity implements Serializable {
        public String filePath;
    }
}
