package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * A delivery order (车找货). A price of 0 or less means the price is negotiated. As the result of
 * the history query only carryCount and totalPrice are filled.
 */
public class DeliveryOrderEntity implements Serializable {

    public String id;
    public int status;
    public double price;
    public double volume;
    public double weight;
    public String goodsType;
    public String loadTime;
    public String loadMethod;//装卸方式
    public String carLength;
    public String carShape;
    public String pastTime;
    public String remark;
    public AreaTreeEntity startArea;
    public AreaTreeEntity endArea;
    public DistanceEntity distance;
    public String startAddress;
    public String endAddress;
    public String contactName;
    public String contactPhone;
    public String receiveName;
    public String receivePhone;
    public String avatar;
    public String typeTitle;
    public long orderCount;
    public long carryCount;
    public double totalPrice;
}
