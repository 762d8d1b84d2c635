package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Bulletin order detail with the settlement texts and the coordinates of both addresses.
 */
public class BulletinDetailEntity implements Serializable {

    public BulletinOrderEntity order;
    public String settlementStandard;//结算标准
    public String fixFeeRemark;//固定费用
    public String amountOdd;//抹零
    public String loseWeight;//亏吨
    public int reOrder;
    public double startLatitude;
    public double startLongitude;
    public double endLatitude;
    public double endLongitude;
}
