/*
 * Serves the company-binding view with three requests: fetch the current binding, search by phone,
 * and bind from a JSON string built by the caller. The first two hand the view only the payload
 * and the last hands it the whole envelope. Every path sends null on failure and skips the view
 * once it is detached. searchCompany is the only method that builds its own request body.
 */
package com.ixtano.wuliu.activity.presenter;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.model.UserBindCompanyModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserBindCompanyModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserBindCompanyView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserBindCompanyPresenter extends BasePresenter<IUserBindCompanyView> {
    private IUserBindCompanyModel mIUserBindCompanyModel = new UserBindCompanyModel();

    public void getBindCompanyList() {
        mIUserBindCompanyModel.getBindCompanyList(new Callback<ResponseEntity<CompanyEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<CompanyEntity>> call, Response<ResponseEntity<CompanyEntity>> response) {
                if (mView != null) {
                    // Although the method name says List, the reply payload is a single
                    // CompanyEntity, which is passed to responseGetBindCompanyDetail.
                    mView.responseGetBindCompanyDetail(response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<CompanyEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseGetBindCompanyDetail(null);
                }
            }
        });
    }

    /**
     * The typed text goes out as {"phone":"<text>"}, the body UserTransferActivity sends to the
     * same search.
     */
    public void searchCompany(String phone) {
        // Building the body with fastjson's JSONObject escapes quotes and backslashes in the typed
        // text, so "123" becomes {"phone":"123"}. A null phone is omitted by fastjson's default
        // output, which gives {}.
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        mIUserBindCompanyModel.searchCompany(json.toJSONString(), new Callback<ResponseEntity<ResponseListEntity<CompanyEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> call, Response<ResponseEntity<ResponseListEntity<CompanyEntity>>> response) {
                if (mView != null) {
                    // Search matches arrive as one ResponseListEntity; null means there was no
                    // body, no results, or the call failed.
                    mView.responseSearchCompany(response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> call, Throwable t) {
                if (mView != null) {
                    mView.responseSearchCompany(null);
                }
            }
        });
    }

    /**
     * The JSON string goes to the model unchanged, so building it is the caller's job.
     */
    public void bindCompany(String json) {
        mIUserBindCompanyModel.bindCompany(json, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (mView != null) {
                    mView.responseBindCompany(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                if (mView != null) {
                    mView.responseBindCompany(null);
                }
            }
        });
    }
}
