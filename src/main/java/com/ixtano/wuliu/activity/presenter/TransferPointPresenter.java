/*
 * Carries two requests for the point-transfer view: transfer sends a JSON string built by the
 * caller, and transferProportion takes no arguments. Each forwards the raw ResponseEntity to its
 * own view method, or null on failure. The presenter keeps no state that links the two calls.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.TransferPointModel;
import com.ixtano.wuliu.activity.model.modelInterface.ITransferPointModel;
import com.ixtano.wuliu.activity.ui.viewInterface.ITransferPointView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferPointPresenter extends BasePresenter<ITransferPointView> {
    private ITransferPointModel mITransferPointModel = new TransferPointModel();

    public void transfer(String json) {
        // The public name transfer maps to the model's transferPoint, and the JSON string passes
        // through unchanged.
        mITransferPointModel.transferPoint(json, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (mView != null) {
                    mView.responseTransferPoint(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                if (mView != null) {
                    mView.responseTransferPoint(null);
                }
            }
        });
    }

    public void transferProportion() {
        mITransferPointModel.transferProportion(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (mView != null) {
                    // The view gets the envelope as is, or null for a non-2xx reply or a failed
                    // call, and must read the proportion out of it.
                    mView.responseTransferProportion(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                if (mView != null) {
                    mView.responseTransferProportion(null);
                }
            }
        });
    }
}
