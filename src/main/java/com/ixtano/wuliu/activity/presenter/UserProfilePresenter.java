/*
 * Presenter for the user profile screen. It loads the profile and the driver info, updates the
 * profile from a JSON string and logs out, each through one model request answered in a Retrofit
 * callback. Profile and driver replies are copied into UserSp, while update and logout results
 * only go to the view. Failures and missing bodies reach the view as null.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.entity.UserEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.model.UserProfileModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserProfileModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserProfileView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfilePresenter extends BasePresenter<IUserProfileView> {
    /**
     * One model instance per presenter. Each request gets its own anonymous callback, so calls may
     * overlap.
     */
    private IUserProfileModel mIUserProfileModel = new UserProfileModel();

    /**
     * The user detail is stored in UserSp (phone, isPayPwd) before the view is told.
     */
    public void getUserProfile() {
        mIUserProfileModel.getUserProfile(new Callback<ResponseEntity<UserDetailEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<UserDetailEntity>> call, Response<ResponseEntity<UserDetailEntity>> response) {
                // Results that arrive while no view is attached are dropped, and nothing is saved
                // then.
                if (mView != null) {
                    // A null body or null results both give null. Only a non-null detail is saved,
                    // and the view is told after the save.
                    UserDetailEntity results = response.body() != null ? response.body().results : null;
                    if (results != null && results.detail != null) {
                        UserSp.sharedInstance().saveUserEntity(results.detail);
                    }
                    mView.responseGetUserProfile(results);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<UserDetailEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseGetUserProfile(null);
                }
            }
        });
    }

    public void getDriverInfo() {
        mIUserProfileModel.getDriverInfo(new Callback<ResponseEntity<DriverInfoEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<DriverInfoEntity>> call, Response<ResponseEntity<DriverInfoEntity>> response) {
                if (mView != null) {
                    // A null body, or the code checked here, is reported as null, just like a
                    // network failure.
                    if (response.body() == null || "40001".equals(response.body().code)) {
                        // code 40001 is reported to the view as no driver info
                        mView.responseGetDriverInfo(null);
                    } else {
                        // The view is notified before UserSp is written. A null results with any
                        // other code still reaches both calls.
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

    public void updateUserProfile(String json) {
        // The json string goes to the model unchanged. The reply carries a UserEntity, which is
        // passed to the view but is not saved to UserSp here.
        mIUserProfileModel.updateUserProfile(json, new Callback<ResponseEntity<UserEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<UserEntity>> call, Response<ResponseEntity<UserEntity>> response) {
                if (mView != null) {
                    // Only results is forwarded, so the view cannot read the code or message of a
                    // rejected update.
                    mView.responseUpdateUserProfile(response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<UserEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseUpdateUserProfile(null);
                }
            }
        });
    }

    public void logout() {
        // The raw ResponseEntity type is used because the reply carries no typed results.
        mIUserProfileModel.logout(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (mView != null) {
                    // The whole body is forwarded so the view can judge success from it. Local
                    // session state is not cleared here.
                    mView.responseLogout(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                if (mView != null) {
                    mView.responseLogout(null);
                }
            }
        });
    }
}
