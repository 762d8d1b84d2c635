package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * An image on the device: its position in the picker, its file path and its name. An empty path
 * stands for the camera cell.
 */
public class ImageEntity implements Serializable {

    private int id;
    private String path;
    private String name;

    public ImageEntity(int id, String path, String name) {
        this.id = id;
        this.path = path;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }
}
