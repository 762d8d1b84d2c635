/*
 * Serializable node of an area tree, with codes, names, a full address and child nodes.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;
import java.util.List;

public class AreaTreeEntity implements Serializable {

    public int areaCode;
    public int pcode;
    public String areaName;
    public String fullAddress;
    public List<AreaTreeEntity> childItem;

    /**
     * Takes the first three characters for the two listed provinces and two otherwise, then
     * appends a space and areaName; fullAddress must be non-null.
     */
    public String getProvince(){
        String province;
        if(fullAddress.startsWith("黑龙江")||fullAddress.startsWith("内蒙古")){
            province = fullAddress.substring(0, 3);
        }else{
            province = fullAddress.substring(0, 2);
        }
        return province+" "+areaName;
    }

}
