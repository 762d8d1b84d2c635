package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ImageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The images of the picker and the position of the one tapped, handed to the preview.
 */
public class ImageListEntity implements Serializable {

    public List<ImageEntity> imgs;
    public int selPosition;
}
