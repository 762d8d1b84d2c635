/*
 * Loads an order's details and lets its owner cancel the order, working through
 * BulletinDetailModel and reporting to IBulletinDetailView. Every callback does nothing when mView
 * is null, so a reply that arrives after the view is gone is dropped. The detail request also
 * watches for an expired session. An "error" category with code "40001" logs the user out and
 * sends the app home instead of updating the view.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.BulletinDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.model.BulletinDetailModel;
import com.ixtano.wuliu.activity.model.modelInterface.IBulletinDetailModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IBulletinDetailView;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BulletinDetailPresenter extends BasePresenter<IBulletinDetailView> {

    private IBulletinDetailModel mIBulletinDetailModel = new BulletinDetailModel();

    public void getOrderDetail(String id){
        mIBulletinDetailModel.getOrderDetail(id, new Callback<ResponseEntity<BulletinDetailEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<BulletinDetailEntity>> call, Response<ResponseEntity<BulletinDetailEntity>> response) {
                // Checked first so that a reply arriving after the view was released is ignored.
                if(mView != null) {
                    if (response.body() != null) {
                        // session expired: log out and return to home
                        if (response.body().category.equals("error") && response.body().code.equals("40001")) {
                            UserSp.sharedInstance().userLogout();
                            CommonUtil.jumpToHome(MyApplication.getInstance(), 0);
                        }else {
                            // Every other reply, including other errors, passes only results, so
                            // the view never sees the category or code.
                            mView.responseOrderDetail(response.body().results);
                        }
                    } else {
                        mView.responseOrderDetail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<BulletinDetailEntity>> call, Throwable t) {
                if(mView != null) {
                    mView.responseOrderDetail(null);
                }
            }
        });
    }

    /**
     * Passes the whole ResponseEntity so the view decides from its fields. No 40001 check is made
     * here, so an expired session reaches the view as an ordinary reply.
     */
    public void ownerCancelOrder(String id){
        mIBulletinDetailModel.cancelOrder(id, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if(mView != null) {
                    if (response.body() != null) {
                        mView.responseCancelOrder(response.body());
                    } else {
                        mView.responseCancelOrder(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                if(mView != null) {
                    mView.responseCancelOrder(null);
                }
            }
        });
    }

}
