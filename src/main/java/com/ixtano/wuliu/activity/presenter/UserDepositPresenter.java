/*
 * Supplies the deposit view with the account total and a list of account entries, each through its
 * own request. Both send only the results payload to the view, or null when the body or its
 * results is missing or the call fails. The presenter shares no state between them, so the view
 * may call them in either order.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.model.UserDepositModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserDepositModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserDepositView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDepositPresenter extends BasePresenter<IUserDepositView> {
    private IUserDepositModel mIUserDepositModel = new UserDepositModel();

    public void getUserTotal() {
        // Takes no arguments; the UserAccountEntity payload, or null, goes to
        // responseGetUserTotal.
        mIUserDepositModel.getUserTotal(new Callback<ResponseEntity<UserAccountEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<UserAccountEntity>> call, Response<ResponseEntity<UserAccountEntity>> response) {
                if (mView != null) {
                    mView.responseGetUserTotal(response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<UserAccountEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseGetUserTotal(null);
                }
            }
        });
    }

    public void getAccountList(String json) {
        // The JSON string built by the caller passes through unchanged, and the reply's
        // ResponseListEntity goes to responseGetAccountList as one value.
        mIUserDepositModel.getAccountList(json, new Callback<ResponseEntity<ResponseListEntity<AccountListEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> call, Response<ResponseEntity<ResponseListEntity<AccountListEntity>>> response) {
                if (mView != null) {
                    mView.responseGetAccountList(response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> call, Throwable t) {
                if (mView != null) {
                    mView.responseGetAccountList(null);
                }
            }
        });
    }
}
