/*
 * Fetches one order's detail, checks a demand, loads the driver profile and confirms an order.
 * Each method hands a Retrofit callback to a model object and passes the outcome to the attached
 * view. The detail and check calls receive the raw JSON string and parse it twice with fastjson:
 * first untyped to read category and code, then typed only when category is "info". A non-info
 * reply with code "40001" logs the user out and jumps home instead of reaching the view. The view
 * gets null when a request fails, and also when it is attached and the body is empty.
 */
package com.ixtano.wuliu.activity.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.DemandDetailEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.model.BulletinConfirmModel;
import com.ixtano.wuliu.activity.model.DemandDetailModel;
import com.ixtano.wuliu.activity.model.UserProfileModel;
import com.ixtano.wuliu.activity.model.modelInterface.IBulletinConfirmModel;
import com.ixtano.wuliu.activity.model.modelInterface.IDemandDetailModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserProfileModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IDemandDetailView;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DemandDetailPresenter extends BasePresenter<IDemandDetailView> {
    /**
     * The three model objects live as long as the presenter. Each public method only starts an
     * asynchronous request and returns at once; results arrive later in the callbacks.
     */
    private IDemandDetailModel mIDemandDetailModel = new DemandDetailModel();
    private IUserProfileModel mIUserProfileModel = new UserProfileModel();
    private IBulletinConfirmModel mIBulletinConfirmModel = new BulletinConfirmModel();


    public void getOrderDetail(String orderId) {
        mIDemandDetailModel.getOrderDetail(orderId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The result is dropped when no view is attached, and that includes the 40001
                // logout branch.
                if (mView != null) {
                    // Retrofit leaves body() null for unsuccessful HTTP statuses, so that case
                    // reaches the view as null.
                    if (response.body() != null) {

                        // The first pass only needs category and code. This untyped entity is also
                        // what the view receives for error replies other than 40001.
                        ResponseEntity responseEntity = JSON.parseObject(response.body(), ResponseEntity.class);

                        // Any category other than "info" counts as an error reply. For example,
                        // category "error" with code "40001" logs out, while the same category
                        // with another code passes the untyped entity to the view.
                        if (!responseEntity.category.equals("info")) {
                            // code 40001: log the user out and go back to the home screen
                            if(responseEntity.code.equals("40001")){
                                // The view receives no callback on this path.
                                UserSp.sharedInstance().userLogout();
                                CommonUtil.jumpToHome(MyApplication.getInstance(),0);
                            }else{
                                mView.responseGetOrderDetail(responseEntity);
                            }
                        } else {
                            // The same body is parsed a second time with a TypeReference, so that
                            // results is built as a DemandDetailEntity rather than left untyped.
                            ResponseEntity<DemandDetailEntity> detailResponse = JSON.parseObject(response.body(), new TypeReference<ResponseEntity<DemandDetailEntity>>() {
                            });
                            mView.responseGetOrderDetail(detailResponse);
                        }
                    } else {
                        mView.responseGetOrderDetail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mView != null) {
                    // A transport failure looks the same to the view as an empty body.
                    mView.responseGetOrderDetail(null);
                }
            }
        });

    }

    /**
     * Uses the same two-pass parse and 40001 handling as getOrderDetail. Here the typed results
     * are a DemandBulletinEntity, and every outcome goes to responseCheckBulletin.
     */
    public void checkDemand(String orderId) {
        mIDemandDetailModel.checkDemand(orderId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mView != null) {
                    if (response.body() != null) {
                        ResponseEntity responseEntity = JSON.parseObject(response.body(), ResponseEntity.class);

                        if (!responseEntity.category.equals("info")) {
                            // code 40001: log the user out and go back to the home screen
                            if(responseEntity.code.equals("40001")){
                                UserSp.sharedInstance().userLogout();
                                CommonUtil.jumpToHome(MyApplication.getInstance(),0);
                            }else{
                                mView.responseCheckBulletin(responseEntity);
                            }
                        } else {
                            ResponseEntity<DemandBulletinEntity> bulletinResponse = JSON.parseObject(response.body(), new TypeReference<ResponseEntity<DemandBulletinEntity>>() {
                            });
                            mView.responseCheckBulletin(bulletinResponse);
                        }
                    } else {
                        mView.responseCheckBulletin(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mView != null) {
                    mView.responseCheckBulletin(null);
                }
            }
        });

    }


    /**
     * Unlike the two calls above, the model already delivers a typed ResponseEntity, so there is
     * no manual parse or category check. The results are shown first, then stored through UserSp.
     */
    public void getDriverInfo() {
        mIUserProfileModel.getDriverInfo(new Callback<ResponseEntity<DriverInfoEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<DriverInfoEntity>> call, Response<ResponseEntity<DriverInfoEntity>> response) {
                if (mView != null) {
                    if (response.body() != null) {
                        mView.responseGetDriverInfo(response.body().results);
                        UserSp.sharedInstance().saveDriverEntity(response.body().results);
                    } else {
                        mView.responseGetDriverInfo(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<DriverInfoEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseGetDriverInfo(null);
                }
            }
        });
    }

    /**
     * The raw response string goes to the view unparsed, so reading category and code is left to
     * the view.
     */
    public void orderConfirm(String orderId) {
        mIBulletinConfirmModel.orderConfirm(orderId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    mView.responseOrderConfirm(response.body());
                } else {
                    mView.responseOrderConfirm(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mView.responseOrderConfirm(null);
            }
        });
    }
}
