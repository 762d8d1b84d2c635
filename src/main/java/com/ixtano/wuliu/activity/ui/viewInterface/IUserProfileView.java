/*
 * Receives the logout reply, the profile, the update result and the driver info.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.entity.UserEntity;

public interface IUserProfileView {
    void responseLogout(ResponseEntity responseEntity);
    void responseGetUserProfile(UserDetailEntity userEntity);
    /**
     * The update result arrives as a UserEntity, not the UserDetailEntity that the profile getter
     * uses.
     */
    void responseUpdateUserProfile(UserEntity userEntity);
    void responseGetDriverInfo(DriverInfoEntity driverInfoEntity);
}
