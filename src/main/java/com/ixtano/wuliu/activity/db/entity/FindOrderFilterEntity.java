package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Filter of the order search, sent as the request body. Areas are area codes, goodsType is
 * comma-separated and an empty value filters nothing.
 */
public class FindOrderFilterEntity implements Serializable {

    public String startArea;
    public String endArea;
    public String sortRule;
    public String keyword;
    public String goodsType;
    public String price;
}
