/*
 * Fetches the signed-in user's profile through the model, caches its detail part in UserSp and
 * then hands the whole results object to the view, which gets null instead on any error or
 * failure.
 */
package com.ixtano.wuliu.activity.presenter;

import android.util.Log;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.model.UserProfileModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserProfileModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserWalletView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserWalletPresenter extends BasePresenter<IUserWalletView> {
    private IUserProfileModel mIUserProfileModel;

    public UserWalletPresenter() {
        mIUserProfileModel = new UserProfileModel();
    }

    public void getUserProfile() {

        mIUserProfileModel.getUserProfile(new Callback<ResponseEntity<UserDetailEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<UserDetailEntity>> call, Response<ResponseEntity<UserDetailEntity>> response) {
                // Both body and results must be present, because the next line reads
                // results.detail.
                if (response.body() != null && response.body().results != null) {
                    // Caching happens before the view is told, so anything the view reads from
                    // UserSp in its handler already holds the new detail.
                    UserSp.sharedInstance().saveUserEntity(response.body().results.detail);
                    mView.responseGetUserProfile(response.body().results);
                } else {
                    // A missing body or results (an error answer) and a network failure all reach
                    // the view as null. The view cannot tell them apart.
                    mView.responseGetUserProfile(null);
                }

            }

            @Override
            public void onFailure(Call<ResponseEntity<UserDetailEntity>> call, Throwable t) {
                // The view is notified first, then the failure is logged under the tag "response".
                mView.responseGetUserProfile(null);
                Log.e("response", t.getMessage());
            }
        });
    }
}
