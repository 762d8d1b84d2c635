/*
 * Requests a payment order for one of two channels and returns the payload to its view:
 * requestWechatPayment yields a WechatPaymentEntity and requestAliPayment a String. Both pass the
 * caller's JSON through unchanged. A network error, a reply with no body and a body without
 * results all reach the view as null, so each request ends in at most one view call.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.WechatPaymentEntity;
import com.ixtano.wuliu.activity.model.SelectPaymentMethodModel;
import com.ixtano.wuliu.activity.model.modelInterface.ISelectPaymentMethodModel;
import com.ixtano.wuliu.activity.ui.viewInterface.ISelectPaymentMethodView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPaymentMethodPresenter extends BasePresenter<ISelectPaymentMethodView> {
    private ISelectPaymentMethodModel mISelectPaymentMethodModel = new SelectPaymentMethodModel();

    public void requestWechatPayment(String json) {
        mISelectPaymentMethodModel.requestWechatPayment(json, new Callback<ResponseEntity<WechatPaymentEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<WechatPaymentEntity>> call, Response<ResponseEntity<WechatPaymentEntity>> response) {
                if (mView != null) {
                    // Only results reaches responseWechat and the envelope's category is dropped,
                    // so a missing body and missing results both show up as null.
                    mView.responseWechat(response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<WechatPaymentEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseWechat(null);
                }
            }
        });
    }

    public void requestAliPayment(String json) {
        mISelectPaymentMethodModel.requestAliPayment(json, new Callback<ResponseEntity<String>>() {
            @Override
            public void onResponse(Call<ResponseEntity<String>> call, Response<ResponseEntity<String>> response) {
                if (mView != null) {
                    // The Alipay result takes the same shape: the String payload, or null when the
                    // body or its results is absent.
                    mView.responseAlipay(response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<String>> call, Throwable t) {
                if (mView != null) {
                    mView.responseAlipay(null);
                }
            }
        });
    }
}
