/*
 * Loads the list of withdrawal accounts of a given type through the model and passes the list part
 * of the reply to the view, or null when no reply body is available.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.model.UserWithDrawListModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserWithDrawListModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserWithDrawListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserWithDrawListPresenter extends BasePresenter<IUserWithDrawListView> {
    private IUserWithDrawListModel mIUserWithDrawListModel;

    public UserWithDrawListPresenter() {
        mIUserWithDrawListModel = new UserWithDrawListModel();
    }

    public void accountList(String type) {
        // The type string is forwarded to the model unchanged; this presenter does not check it.
        mIUserWithDrawListModel.accountList(type, new Callback<ResponseEntity<ResponseListEntity<AccountListEntity>>>() {

            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> call, Response<ResponseEntity<ResponseListEntity<AccountListEntity>>> response) {
                if (response.body() != null) {
                    // Only the body is checked, so results may itself be null here; the view then
                    // sees null just as it does for an HTTP error status, where Retrofit leaves
                    // the body null, or for a network failure.
                    mView.responseAccountList(response.body().results);
                } else {
                    mView.responseAccountList(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> call, Throwable t) {
                mView.responseAccountList(null);
            }
        });
    }
}
