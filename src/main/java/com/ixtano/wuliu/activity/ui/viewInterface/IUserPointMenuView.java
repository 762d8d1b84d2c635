/*
 * Receives the user's profile as a UserDetailEntity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;

public interface IUserPointMenuView {
    void responseGetUserProfile(UserDetailEntity userEntity);
}
