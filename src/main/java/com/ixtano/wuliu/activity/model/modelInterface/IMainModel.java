/*
 * Fetches driver info, the area data as a raw String, and the driver's verification status, which
 * arrives in the same DriverInfoEntity type.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface IMainModel extends BaseModel {
    void getDriverInfo(Callback<ResponseEntity<DriverInfoEntity>> callback);
    void getAreaStr(Callback<String> callback);
    void getDriverVerifyStatus(Callback<ResponseEntity<DriverInfoEntity>> callback);
}
