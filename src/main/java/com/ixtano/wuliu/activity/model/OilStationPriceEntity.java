package com.ixtano.wuliu.activity.model;

import java.io.Serializable;

/**
 * Price of one fuel grade at a station. price is the app's price and marketPrice the pump price,
 * both decimal texts.
 */
public class OilStationPriceEntity implements Serializable {

    public int type;
    public String mode;
    public String modeStr;//型号名称
    public String price;
    public String marketPrice;

    /**
     * Pickers show a grade by its name.
     */
    @Override
    public String toString() {
        return modeStr;
    }
}
