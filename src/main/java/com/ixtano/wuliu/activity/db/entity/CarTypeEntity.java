/*
 * Selectable vehicle-type option whose checked flag tracks a chosen value.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class CarTypeEntity implements Serializable{

    public String fieldName;
    public String fieldValue;
    public boolean checked;


    /**
     * This option's fieldValue must be non-null; passing null sets false.
     */
    public void setChecked(String fieldValue) {
        this.checked = this.fieldValue.equals(fieldValue);
    }
}
