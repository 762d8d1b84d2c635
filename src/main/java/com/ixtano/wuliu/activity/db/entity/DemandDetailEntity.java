package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Demand detail: the demand, its company, the drivers' orders on it and the settlement texts.
 */
public class DemandDetailEntity implements Serializable {

    public DemandBulletinEntity order;
    public CompanyEntity company;
    public List<BulletinOrderEntity> drivers;
    public String settlementStandard;//结算标准
    public String fixFeeRemark;//固定费用
    public String amountOdd;//抹零
    public String loseWeight;//亏吨
}
