/*
 * Serializable data holder for a demand bulletin: route, goods, price and weight, car needs,
 * timing, contact and status fields, plus flags such as confirm, refresh and scan-only. Its two
 * methods turn the int juli and the nested distance into display text.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class DemandBulletinEntity implements Serializable {

    public String remark;
    public String startAddress;
    public String endAddress;
    public double unitPrice;
    public double weight;
    public double sumWeight;
    public String goodsName;
    public String goodsType;
    public String carShape;
    public String carLength;
    public String loadTime;
    public String startTime;
    public String endTime;
    public String receivePhone;
    public String receiveName;
    public int canConfirm;
    public String endTag;
    public String startTag;
    public AreaTreeEntity startArea;
    public AreaTreeEntity endArea;
    public DistanceEntity distance;
    public double residueWeight;
    public long orderCount;
    public long carryCount;
    public int status;
    public String createDt;
    public String id;
    public String contactPhone;
    public String contactName;
    public String avatar;
    public int juli;
    public int isConfirm;
    public String demandNo;
    public String typeTitle;
    public String loadMethod;
    public String pastTime;
    public int isCommonly;
    public int isRefresh;
    public int scanOnly;
    public String paymentMethod;
    public String settlementStandStr;
    public double volume;
    public int isDelete;
    public int homeStatus;
    public String billingCycleString;
    public String memberId;
    public int isUse;
    public String orderNo;


    /**
     * juli 0 shows "?m"; above 1000 it uses integer division, so 2500 gives "2km"; 1000 or less
     * stays in metres, so 1000 gives "1000m".
     */
    public String getDistanceStr() {
        return juli == 0 ? "?m" : juli > 1000 ? juli / 1000 + "km" : juli + "m";
    }

    /**
     * The same rule as the order entity: null gives 未知, above 1000 km with 约, else metres.
     */
    public String getTransDistanceStr(){
        if(distance==null) return "未知";
        return distance.distance>1000?"约"+distance.distance/1000+"km":"约"+distance.distance+"m";
    }
}
