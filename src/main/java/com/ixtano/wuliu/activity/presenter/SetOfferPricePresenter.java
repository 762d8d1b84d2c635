/*
 * Submits an order confirmation as a JSON string built by the caller and returns the reply
 * envelope to ISetOfferPriceView, or null when the request fails. The callback is skipped once the
 * view is detached.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.SetOfferPriceModel;
import com.ixtano.wuliu.activity.model.modelInterface.ISetOfferPriceModel;
import com.ixtano.wuliu.activity.ui.viewInterface.ISetOfferPriceView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetOfferPricePresenter extends BasePresenter<ISetOfferPriceView> {
    private ISetOfferPriceModel mISetOfferPriceModel = new SetOfferPriceModel();

    public void orderConfirm(String json) {
        mISetOfferPriceModel.orderConfirm(json, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (mView != null) {
                    // The whole envelope is forwarded, so the view reads its fields itself. A
                    // non-2xx reply arrives here with a null body, the same value that onFailure
                    // sends.
                    mView.responseOrderConfirm(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                if (mView != null) {
                    mView.responseOrderConfirm(null);
                }
            }
        });
    }
}
