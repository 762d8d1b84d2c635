/*
 * Runs the two requests of a password reset for its view: sendVCode asks for a verification code,
 * and resetPassword submits a LoginEntity. The presenter keeps no state between the calls, so the
 * view supplies everything each one needs. sendVCode reduces its reply to a boolean, while
 * resetPassword forwards the whole envelope, or null when the request fails.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.ResetPasswordModel;
import com.ixtano.wuliu.activity.model.modelInterface.IResetPasswordModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IResetPasswordView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordPresenter extends BasePresenter<IResetPasswordView> {
    private IResetPasswordModel mIResetPasswordModel = new ResetPasswordModel();

    /**
     * Only category "info" counts as sent.
     */
    public void sendVCode(String json) {
        mIResetPasswordModel.sendVCode(json, new Callback<ResponseEntity<String>>() {
            @Override
            public void onResponse(Call<ResponseEntity<String>> call, Response<ResponseEntity<String>> response) {
                if (mView != null) {
                    // A non-2xx reply has a null body under Retrofit and so reads as not sent. The
                    // null test must stay first so that reading category cannot throw a
                    // NullPointerException.
                    mView.responseSendVCode(response.body() != null && "info".equals(response.body().category));
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<String>> call, Throwable t) {
                if (mView != null) {
                    mView.responseSendVCode(false);
                }
            }
        });
    }

    public void resetPassword(LoginEntity loginEntity) {
        mIResetPasswordModel.resetPassword(loginEntity, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (mView != null) {
                    // The view receives the envelope rather than its results and must judge
                    // success itself; null means the request failed.
                    mView.responseResetPassword(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                if (mView != null) {
                    mView.responseResetPassword(null);
                }
            }
        });
    }
}
