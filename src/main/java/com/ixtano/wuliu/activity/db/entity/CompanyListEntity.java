package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Owner detail: the company (sent as datail) and one page of its demands.
 */
public class CompanyListEntity implements Serializable {

    public CompanyEntity datail;
    public ResponseListEntity<DemandBulletinEntity> orders;
}
