/*
 * Connects the owner-detail view to IOwnerDetailModel: each public method starts one request and,
 * when the callback fires, passes the outcome to one view method. Success and failure end in the
 * same view method, with failure passing null, so the view has a single path to handle. Every
 * callback checks mView first, because the view can be detached before the reply arrives.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.CompanyListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.OwnerDetailModel;
import com.ixtano.wuliu.activity.model.modelInterface.IOwnerDetailModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IOwnerDetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OwnerDetailPresenter extends BasePresenter<IOwnerDetailView> {
    private IOwnerDetailModel mIOwnerDetailModel = new OwnerDetailModel();

    /**
     * body, pageIndex and pageSize go to the model unchanged, and only the results payload reaches
     * responseGetIssuerModel.
     */
    public void getIssuerDetail(String body, int pageIndex, int pageSize) {
        mIOwnerDetailModel.getIssuerDetail(body, pageIndex, pageSize, new Callback<ResponseEntity<CompanyListEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<CompanyListEntity>> call, Response<ResponseEntity<CompanyListEntity>> response) {
                if (mView != null) {
                    // Retrofit gives a null body for a non-2xx reply, so such a reply reaches the
                    // view as null, just like a network failure.
                    mView.responseGetIssuerModel(response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<CompanyListEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseGetIssuerModel(null);
                }
            }
        });
    }

    public void followOwner(String body) {
        mIOwnerDetailModel.followOwner(body, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (mView != null) {
                    mView.responseFollowOwner(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                if (mView != null) {
                    mView.responseFollowOwner(null);
                }
            }
        });
    }
}
