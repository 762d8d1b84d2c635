/*
 * Fetches the user profile for IUserPointMenuView and passes on only the UserDetailEntity payload,
 * or null when the call fails or the reply lacks a body or results. The reply is ignored once the
 * view is detached.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.model.UserPointMenuModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserPointMenuModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserPointMenuView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPointMenuPresenter extends BasePresenter<IUserPointMenuView> {
    private IUserPointMenuModel mIUserPointMenuModel = new UserPointMenuModel();

    public void getUserProfile() {
        mIUserPointMenuModel.getUserProfile(new Callback<ResponseEntity<UserDetailEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<UserDetailEntity>> call, Response<ResponseEntity<UserDetailEntity>> response) {
                if (mView != null) {
                    // Testing body for null first avoids a NullPointerException on the null body
                    // that Retrofit gives for a non-2xx reply.
                    mView.responseGetUserProfile(response.body() != null ? response.body().results : null);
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
}
