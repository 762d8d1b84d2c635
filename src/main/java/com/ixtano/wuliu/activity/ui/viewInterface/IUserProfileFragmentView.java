/*
 * Receives the profile, the sign-in reply and the driver info; only the sign-in reply is wrapped.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;

public interface IUserProfileFragmentView {
    void responseGetUserProfile(UserDetailEntity userEntity);
    /**
     * The sign-in reply wraps a UserAccountEntity inside a ResponseEntity.
     */
    void responseUserSigned(ResponseEntity<UserAccountEntity> responseEntity);
    void responseGetDriverInfo(DriverInfoEntity driverInfoEntity);
}
