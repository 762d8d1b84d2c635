/*
 * Adds a route from a data string and reports the ResponseEntity through a Retrofit Callback.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface IAddRouteModel extends BaseModel {
    void addRoute(String data, Callback<ResponseEntity> callback);
}
