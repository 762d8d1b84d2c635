/*
 * Handles sign-in and verification-code requests for the login view. login receives the raw JSON
 * string and parses it twice with fastjson. It returns a reply typed with LoginEntity only for
 * category "info", and the untyped envelope otherwise. sendVCode reports two flags to the view:
 * whether the request succeeded with category "info", and the server's boolean result.
 */
package com.ixtano.wuliu.activity.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.LoginModel;
import com.ixtano.wuliu.activity.model.modelInterface.ILoginModel;
import com.ixtano.wuliu.activity.ui.viewInterface.ILoginView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<ILoginView> {
    private ILoginModel mILoginModel = new LoginModel();

    public void login(LoginEntity loginEntity) {
        mILoginModel.login(loginEntity, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body()!=null){

                    // parse once to read the category, then again with the typed result on success
                    ResponseEntity responseEntity = JSON.parseObject(response.body(),ResponseEntity.class);
                    // Only "info" gets the typed second parse. Other categories reach the view
                    // with only the envelope fields filled.
                    if(responseEntity.category.equals("info")){
                        ResponseEntity<LoginEntity> loginResponse=JSON.parseObject(response.body(),new TypeReference<ResponseEntity<LoginEntity>>(){});
                        mView.responseLogin(loginResponse);
                    }else{
                        mView.responseLogin(responseEntity);
                    }
                }else{
                    mView.responseLogin(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mView.responseLogin(null);
                Log.e("response",t.getMessage());
            }
        });
    }


    public void sendVCode(String phoneNumber) {
        mILoginModel.getVcode(phoneNumber, new Callback<ResponseEntity<Boolean>>() {
            @Override
            public void onResponse(Call<ResponseEntity<Boolean>> call, Response<ResponseEntity<Boolean>> response) {
                // The && short-circuits, so category is read only when a body exists. For example,
                // an info reply with results false yields (true, false), while an error reply
                // yields (false, false).
                if(response.body()!=null && response.body().category.equals("info")){
                    mView.responseGetVCode(true,response.body().results.booleanValue());
                }else{
                    mView.responseGetVCode(false,false);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<Boolean>> call, Throwable t) {
                // A failure sends the same (false, false) pair as an error reply, so the view
                // cannot tell the two apart.
                mView.responseGetVCode(false,false);
                Log.e("response",t.getMessage());
            }
        });
    }
}
