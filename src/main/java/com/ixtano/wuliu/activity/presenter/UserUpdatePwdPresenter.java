/*
 * Lets a view request a verification code for a phone number and submit a password change. Each
 * request goes through the model with a Retrofit callback that reports back to mView, the view
 * field inherited from BasePresenter. Both requests are asynchronous, so the view learns the
 * outcome only through responseSendVCode or responseUpdatePwd.
 */
package com.ixtano.wuliu.activity.presenter;

import android.util.Log;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UpdatePwdEntity;
import com.ixtano.wuliu.activity.model.UserUpdatePwdModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserUpdatePwdModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserUpdatePwdView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserUpdatePwdPresenter extends BasePresenter<IUserUpdatePwdView> {

    private IUserUpdatePwdModel mIUserUpdatePwdModel;

    public UserUpdatePwdPresenter() {
        mIUserUpdatePwdModel = new UserUpdatePwdModel();
    }


    public void updatePwd(UpdatePwdEntity updatePwdEntity) {
        mIUserUpdatePwdModel.updatePwd(updatePwdEntity, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                // Retrofit leaves the body null for a non-2xx HTTP status, so a server error and a
                // network failure both reach the view as null.
                if (response.body() != null){
                    mView.responseUpdatePwd(response.body());
                }else{
                    mView.responseUpdatePwd(null);
                }

            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                mView.responseUpdatePwd(null);
            }
        });
    }

    public void sendVCode(String phoneNumber) {


        mIUserUpdatePwdModel.sendVCode(phoneNumber, new Callback<ResponseEntity<String>>() {
            @Override
            public void onResponse(Call<ResponseEntity<String>> call, Response<ResponseEntity<String>> response) {
                // The code counts as sent only when the body's category is exactly "info"; any
                // other category, a missing body or a failed call gives false.
                if (response.body() != null && response.body().category.equals("info")){
                    mView.responseSendVCode(true);
                }else{
                    mView.responseSendVCode(false);
                }

            }

            @Override
            public void onFailure(Call<ResponseEntity<String>> call, Throwable t) {
                mView.responseSendVCode(false);
                Log.e("response", t.getMessage());
            }
        });
    }

}
