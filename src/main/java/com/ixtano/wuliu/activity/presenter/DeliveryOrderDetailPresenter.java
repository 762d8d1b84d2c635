/*
 * Drives the delivery order detail screen: loading the order, confirming or receiving it,
 * refreshing the driver's profile and reporting location. Order details come back as a raw String,
 * which lets the presenter read the envelope with fastjson first. It parses the typed
 * DeliveryOrderListEntity payload only when category is "info", while code "40001" logs the user
 * out and returns home. Driver info from UserProfileModel is both shown and saved to UserSp.
 * getOrderDetail and getDriverInfo skip the view when mView is null, while the confirm and receive
 * callbacks call it directly.
 */
package com.ixtano.wuliu.activity.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderListEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.model.DeliveryOrderDetailModel;
import com.ixtano.wuliu.activity.model.UserProfileModel;
import com.ixtano.wuliu.activity.model.modelInterface.IDeliveryOrderDetailModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserProfileModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IDeliveryOrderDetailView;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryOrderDetailPresenter extends BasePresenter<IDeliveryOrderDetailView> {

    private IDeliveryOrderDetailModel mIDeliveryOrderDetailModel = new DeliveryOrderDetailModel();
    private IUserProfileModel mIUserProfileModel = new UserProfileModel();

    public void getOrderDetail(String orderId){
        mIDeliveryOrderDetailModel.getOrderDetail(orderId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Guards against a reply arriving after the view was released.
                if(mView != null ) {
                    if (response.body() != null) {
                        // The first pass parses only the envelope into a raw ResponseEntity, so
                        // category and code can be checked before the payload type matters.
                        ResponseEntity responseEntity = JSON.parseObject(response.body(), ResponseEntity.class);
                        // Any category other than "info" counts as non-success. For example,
                        // "error" with code "40001" ends the session, while "error" with any other
                        // code hands the view the untyped envelope.
                        if(!responseEntity.category.equals("info")){
                            // session expired: log out and return to home
                            if(responseEntity.code.equals("40001")) {
                                UserSp.sharedInstance().userLogout();
                                CommonUtil.jumpToHome(MyApplication.getInstance(), 0);
                            }else{
                                mView.responseGetOrderDetail(responseEntity);
                            }
                        }else {
                            // The same body is parsed a second time with a TypeReference so that
                            // results becomes a DeliveryOrderListEntity; the anonymous subclass
                            // keeps the generic type that erasure would otherwise lose.
                            ResponseEntity<DeliveryOrderListEntity> detailResponse = JSON.parseObject(response.body(),new TypeReference<ResponseEntity<DeliveryOrderListEntity>>() {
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
                if(mView != null) {
                    mView.responseGetOrderDetail(null);
                }
            }
        });
    }

    /**
     * status is not passed to the model. It is only echoed back to the view with the reply, so the
     * view can match the reply to the value it passed in.
     */
    public void orderConfirm(String orderId, final int status){
        mIDeliveryOrderDetailModel.orderConfirm(orderId, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if(response.body() != null){
                    mView.responseOrderConfirm(response.body(),status);
                }else {
                    mView.responseOrderConfirm(null,status);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                mView.responseOrderConfirm(null,status);
            }
        });
    }

    /**
     * Passes the whole ResponseEntity, or null when no body was parsed or the call failed, and
     * makes no 40001 check.
     */
    public void orderReceive(String orderId){
        mIDeliveryOrderDetailModel.orderReceive(orderId, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if(response.body()!=null){
                    mView.responseOrderReceive(response.body());
                }else{
                    mView.responseOrderReceive(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                mView.responseOrderReceive(null);
            }
        });
    }

    public void getDriverInfo(){
        mIUserProfileModel.getDriverInfo(new Callback<ResponseEntity<DriverInfoEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<DriverInfoEntity>> call, Response<ResponseEntity<DriverInfoEntity>> response) {
                if(mView != null) {
                    if (response.body() != null) {
                        mView.responseGetDriverInfo(response.body().results);
                        // Saved after the view is updated, so later reads from UserSp get the
                        // driver info from this reply.
                        UserSp.sharedInstance().saveDriverEntity(response.body().results);
                    } else {
                        mView.responseGetDriverInfo(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<DriverInfoEntity>> call, Throwable t) {
                if(mView != null) {
                    mView.responseGetDriverInfo(null);
                }
            }
        });
    }

    /**
     * Both callbacks are empty, so the result of the location upload is neither shown nor logged.
     */
    public void uploadLocation(){
        mIDeliveryOrderDetailModel.uploadLocation(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {

            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {

            }
        });
    }
}
