/*
 * Presenter for a paged account list. It asks the model for one page filtered by type and forwards
 * the page, or null on failure or a missing body, to the attached view.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.model.UserTotalModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserTotalModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserTotalListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserTotalListPresenter extends BasePresenter<IUserTotalListView> {
    private IUserTotalModel mIUserTotalModel = new UserTotalModel();

    public void accountList(String type, int pageIndex, int pageSize) {
        // The presenter takes type first, but the model takes pageIndex, pageSize and then type.
        // Keep this order when changing either signature.
        mIUserTotalModel.accountList(pageIndex, pageSize, type, new Callback<ResponseEntity<ResponseListEntity<AccountListEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> call, Response<ResponseEntity<ResponseListEntity<AccountListEntity>>> response) {
                if (mView != null) {
                    // Only the page wrapper is forwarded. Deciding whether more pages exist is
                    // left to the view.
                    mView.responseAccountList(response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> call, Throwable t) {
                if (mView != null) {
                    mView.responseAccountList(null);
                }
            }
        });
    }
}
