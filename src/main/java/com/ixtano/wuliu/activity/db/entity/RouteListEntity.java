package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * A saved route. startAddress and endAddress hold the area codes, startArea and endArea the areas.
 */
public class RouteListEntity implements Serializable {

    public String id;
    public String startAddress;
    public String endAddress;
    public AreaTreeEntity startArea;
    public AreaTreeEntity endArea;
}
