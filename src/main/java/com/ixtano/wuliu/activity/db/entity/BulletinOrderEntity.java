/*
 * Serializable data holder for one order: start and end places, prices, weights, the goods and car
 * needs, contact, driver and bank card details, the locations of the unload and confirm steps,
 * status, remarks and numbered amount fields. Its two methods build display strings from these
 * fields.
 */
package com.ixtano.wuliu.activity.db.entity;

import com.ixtano.wuliu.activity.util.StringUtil;

import java.io.Serializable;

public class BulletinOrderEntity implements Serializable {

    public int isDelete;
    public String remark;
    public String startTag;
    public String startAddress;
    public String endTag;
    public String endAddress;
    public double unitPrice;
    public double calculatePrice;//定价金额
    public double sumPrice;
    public double realWeight;
    public double weight;
    public double sumWeight;
    public String goodsType;
    public String carShape;
    public String carLength;
    public String loadTime;
    public String contactPhone;
    public String contactName;
    public String avatar;
    public String driverName;
    public String driverPhone;
    public String bankName;
    public String cardNo;
    public String cardName;
    public String driverCarNo;
    public AreaTreeEntity startArea;
    public AreaTreeEntity endArea;
    public DistanceEntity distance;
    public String receiptPath;
    public String avatarFile;
    public String reckonPayDate;
    public double residueWeight;
    public String uploadedBy;
    public int evaluation;
    public double latitudeUnload;
    public double longitudeUnload;
    public double latitudeConfirm;
    public double longitudeConfirm;
    public String addressUnload;
    public String addressConfirm;
    public String id;
    public String orderNo;
    public String bulletinId;
    public String driverId;
    public int status;
    public String createDt;
    public String receiveName;
    public String receivePhone;
    public String tonnage;
    public String goodsName;
    public String rejectRemark;//拒绝原因
    public String cancelRemark;//取消原因
    public int reOrder;
    public String pastTime;
    public String amountRemark1;
    public String amountRemark2;
    public String amountRemark3;
    public double amount1;
    public double amount2;
    public double amount3;
    public double amount31;
    public double amount32;
    public double amount33;
    public String amountRemark4;
    public double amount4;
    public double amount41;
    public double amount42;
    public double amount43;
    public double amount44;
    public String amountRemark5;
    public double amount5;
    public double amount6;
    public double amount7;
    public String billingCycleString;

    /**
     * A null distance gives 未知. Above 1000 the value is shown in km as distance/1000 with the
     * prefix 约; at 1000 or below it is shown in m, so 1000 gives 约1000m.
     */
    public String getTransDistanceStr(){
        if(distance==null) return "未知";
        return distance.distance>1000?"约"+distance.distance/1000+"km":"约"+distance.distance+"m";
    }


    /**
     * Joins a masked card number, the bank name and the card name with "-". Each part is skipped
     * when null or empty, so with no card number but a bank "X" the result is "-X", and with all
     * three empty it is "".
     */
    public String getCardStr() {
        String cardStr = "";
        if (!StringUtil.isNullOrEmpty(cardNo)) {
            cardStr += StringUtil.getMaskCardNoStr(cardNo);
        }

        if (!StringUtil.isNullOrEmpty(bankName)) {
            cardStr += "-" + bankName;
        }

        if (!StringUtil.isNullOrEmpty(cardName)) {
            cardStr += "-" + cardName;
        }

        return cardStr;
    }
}
