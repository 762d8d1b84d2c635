/*
 * Declares the callback-based profile operations: fetching the user profile and driver info,
 * updating the profile from a JSON string, and logging out. Each reply arrives as a ResponseEntity
 * envelope, typed by its payload except for logout's.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.entity.UserEntity;

import retrofit2.Callback;

public interface IUserProfileModel extends BaseModel {
    void getUserProfile(Callback<ResponseEntity<UserDetailEntity>> callback);
    void getDriverInfo(Callback<ResponseEntity<DriverInfoEntity>> callback);
    void updateUserProfile(String json, Callback<ResponseEntity<UserEntity>> callback);
    void logout(Callback<ResponseEntity> callback);
}
