/*
 * Presenter for the transfer screen. It sends a JSON query to the model and forwards the returned
 * page of CompanyEntity rows, or null on failure or a missing body, to the view's find callback.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.model.UserTransferModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserTransferModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserTransferView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserTransferPresenter extends BasePresenter<IUserTransferView> {
    private IUserTransferModel mIUserTransferModel = new UserTransferModel();

    public void findUserByPhone(String json) {
        // The json query is passed through unchanged. The reply is a list page, not a single
        // match.
        mIUserTransferModel.findUserByPhone(json, new Callback<ResponseEntity<ResponseListEntity<CompanyEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> call, Response<ResponseEntity<ResponseListEntity<CompanyEntity>>> response) {
                if (mView != null) {
                    // Zero matches arrive as a page, as long as a body is returned, while a
                    // failure arrives as null.
                    mView.responseFindDriver(response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> call, Throwable t) {
                if (mView != null) {
                    mView.responseFindDriver(null);
                }
            }
        });
    }
}
