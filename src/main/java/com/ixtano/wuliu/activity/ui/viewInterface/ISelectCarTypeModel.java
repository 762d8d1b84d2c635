/*
 * Declares the car-type model calls, extending BaseModel. Each method takes a Retrofit Callback
 * typed to a ResponseEntity wrapping a List.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.CarLengthEntity;
import com.ixtano.wuliu.activity.db.entity.CarTypeEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.modelInterface.BaseModel;

import java.util.List;

import retrofit2.Callback;

public interface ISelectCarTypeModel extends BaseModel {
    /**
     * The result comes back through the callback's onResponse or onFailure, not as a return value.
     */
    void getCarLengthList(Callback<ResponseEntity<List<CarLengthEntity>>> callback);
    void getCarTypeList(Callback<ResponseEntity<List<CarTypeEntity>>> callback);
}
