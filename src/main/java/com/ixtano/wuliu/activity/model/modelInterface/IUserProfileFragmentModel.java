/*
 * Fetches the user profile and the driver info, and calls userSigned, whose reply carries a
 * UserAccountEntity. Each result arrives through a Retrofit Callback wrapping ResponseEntity.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;

import retrofit2.Callback;

public interface IUserProfileFragmentModel extends BaseModel {
    void getUserProfile(Callback<ResponseEntity<UserDetailEntity>> callback);
    void getDriverInfo(Callback<ResponseEntity<DriverInfoEntity>> callback);
    void userSigned(Callback<ResponseEntity<UserAccountEntity>> callback);
}
