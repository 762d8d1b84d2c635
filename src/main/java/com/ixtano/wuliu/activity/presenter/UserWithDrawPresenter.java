package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.model.UserWithDrawModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserWithDrawModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserWithDrawView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserWithDrawPresenter extends BasePresenter<IUserWithDrawView> {
    private IUserWithDrawModel mIUserWithDrawModel;

    public UserWithDrawPresenter() {
        mIUserWithDrawModel = new UserWithDrawModel();
    }

    /**
     * Bank cards for the withdraw screen. Null means the list could not be fetched, whether the
     * body was missing or the call failed.
     */
    public void getBankCardList() {
        mIUserWithDrawModel.getBankCardList(new Callback<ResponseEntity<ResponseListEntity<UserBankCardEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> call, Response<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> response) {
                if (response.body() != null) {
                    mView.responseGetCardList(response.body().results);
                } else {
                    mView.responseGetCardList(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> call, Throwable t) {
                mView.responseGetCardList(null);
            }
        });
    }

    /**
     * The json body goes to the model as the string the caller gives and is not parsed or checked
     * here. The view gets the whole body so it can read the server's verdict. It gets null when
     * there is no body or the call failed.
     */
    public void withDraw(String json){
        mIUserWithDrawModel.withDraw(json, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (response.body() != null) {
                    mView.responseWithDraw(response.body());
                } else {
                    mView.responseWithDraw(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                mView.responseWithDraw(null);
            }
        });
    }
}
