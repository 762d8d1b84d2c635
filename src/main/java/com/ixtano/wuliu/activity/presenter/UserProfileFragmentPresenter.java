/*
 * Presenter for the user profile fragment. Each public method starts one model request and hands
 * the result to the attached view from a Retrofit callback. Profile and driver replies are also
 * written into the UserSp singleton. Any failure, and any response without a body, reaches the
 * view as null, so every view callback must accept null. The three requests do not depend on each
 * other and may be called in any order.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.model.UserProfileFragmentModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserProfileFragmentModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserProfileFragmentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileFragmentPresenter extends BasePresenter<IUserProfileFragmentView> {
    /**
     * Created with the presenter and kept for its whole life. Each call passes a new anonymous
     * callback, so several requests can be in flight at the same time.
     */
    private IUserProfileFragmentModel mIUserProfileFragmentModel = new UserProfileFragmentModel();

    /**
     * The user detail is stored in UserSp (phone, isPayPwd) before the view is told.
     */
    public void getUserProfile() {
        mIUserProfileFragmentModel.getUserProfile(new Callback<ResponseEntity<UserDetailEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<UserDetailEntity>> call, Response<ResponseEntity<UserDetailEntity>> response) {
                // A null mView means no view is attached when the reply arrives. The result is
                // then dropped, and it is not stored in UserSp either, because the save sits
                // inside this check.
                if (mView != null) {
                    // The body is unwrapped one level at a time, and a null at either level gives
                    // null to the view. A results object whose detail is null is still passed on,
                    // but it is not saved.
                    UserDetailEntity results = response.body() != null ? response.body().results : null;
                    if (results != null && results.detail != null) {
                        UserSp.sharedInstance().saveUserEntity(results.detail);
                    }
                    mView.responseGetUserProfile(results);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<UserDetailEntity>> call, Throwable t) {
                // Transport errors and HTTP failures both end here. The view cannot tell them
                // apart from an empty body.
                if (mView != null) {
                    mView.responseGetUserProfile(null);
                }
            }
        });
    }

    public void getDriverInfo() {
        mIUserProfileFragmentModel.getDriverInfo(new Callback<ResponseEntity<DriverInfoEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<DriverInfoEntity>> call, Response<ResponseEntity<DriverInfoEntity>> response) {
                if (mView != null) {
                    // A missing body takes the same null path as the code checked here and as
                    // onFailure.
                    if (response.body() == null || "40001".equals(response.body().code)) {
                        // code 40001 is reported to the view as no driver info
                        mView.responseGetDriverInfo(null);
                    } else {
                        // Here the view is told first and the store is written after, the reverse
                        // of getUserProfile. Only the body and its code are checked, so a null
                        // results still reaches both calls.
                        mView.responseGetDriverInfo(response.body().results);
                        UserSp.sharedInstance().saveDriverEntity(response.body().results);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<DriverInfoEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseGetDriverInfo(null);
                }
            }
        });
    }

    public void userSigned() {
        mIUserProfileFragmentModel.userSigned(new Callback<ResponseEntity<UserAccountEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<UserAccountEntity>> call, Response<ResponseEntity<UserAccountEntity>> response) {
                if (mView != null) {
                    // The whole body goes to the view, not only results, so the view can read code
                    // and message as well. It is null when the body is missing.
                    mView.responseUserSigned(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<UserAccountEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseUserSigned(null);
                }
            }
        });
    }
}
