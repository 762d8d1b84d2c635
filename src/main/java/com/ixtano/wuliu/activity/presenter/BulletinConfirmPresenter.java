/*
 * Sends an order confirmation JSON string through BulletinConfirmModel and hands the raw String
 * reply to IBulletinConfirmView.responseOrderConfirm. The reply is not parsed here.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.model.BulletinConfirmModel;
import com.ixtano.wuliu.activity.model.modelInterface.IBulletinConfirmModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IBulletinConfirmView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BulletinConfirmPresenter extends BasePresenter<IBulletinConfirmView> {

    private IBulletinConfirmModel mIBulletinConfirmModel = new BulletinConfirmModel();

    public void orderConfirm(String json){
        mIBulletinConfirmModel.orderConfirm(json, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body()!=null) {
                    mView.responseOrderConfirm(response.body());
                }else{
                    mView.responseOrderConfirm(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Both callbacks use mView without a null check, so the view must still be
                // attached when the reply comes; null means no body or a failed call.
                mView.responseOrderConfirm(null);
            }
        });
    }
}
