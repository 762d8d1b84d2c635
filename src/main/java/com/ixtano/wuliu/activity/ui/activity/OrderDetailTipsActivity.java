/*
 * Shows a tip page after a step of an order and, after a finished delivery, lets the driver take
 * the same load again. The step type from the intent picks the title and tip text. For step 3 with
 * a positive reOrder extra, the order button is shown and a one-shot location client is prepared.
 * Pressing the button checks GPS and permission, then starts location. A fix is saved to UserSp
 * and triggers a car list request with tag 10, whose result either submits the order at once or
 * lets the driver pick a car. An info reply from the confirm request plays a sound and starts
 * MainActivity.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.DemandDetailPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.dialog.RequestPermissionDialog;
import com.ixtano.wuliu.activity.ui.dialog.SelectCarDialog;
import com.ixtano.wuliu.activity.ui.viewInterface.IDemandDetailView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import java.util.List;

public class OrderDetailTipsActivity extends BaseActivity implements IDemandDetailView, AMapLocationListener, MyCallBackListener{

    /**
     * The step shown: 1, 2 or 3. It is 0 when the extra is absent, and then bindView sets no text,
     * so both text views keep their layout values.
     */
    private int type;
    /**
     * bulletinId is sent as demandId in the confirm request. Both fields are read only on the step
     * 3 path.
     */
    private String bulletinId, orderId;
    private AMapLocationClientOption mLocationOption;
    /**
     * Created only in startLocation and released in stopLocation. The order button's handler
     * starts this client, so startLocation must have run before the button is pressed.
     */
    private AMapLocationClient mlocationClient;

    @Bind(R.id.order_detail_tips_text)
    TextView tvTipsText;
    @Bind(R.id.order_detail_tips_title)
    TextView tvTipsTitle;
    @Bind(R.id.order_btn)
    TextView btnOrder;

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_detail_tips;
    }

    @Override
    public void getIntentValue() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public BasePresenter getPresenter() {
        return new DemandDetailPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        if (type == 1) {
            tvTipsTitle.setText("恭喜你 确认接单成功\n请按运单要求及时装货哦");
            tvTipsText.setText("温馨提示：请在运输过程中，保持网络机器GPS的开启状态！，下次接单会更顺利哦！");
        } else if (type == 2) {
            tvTipsTitle.setText("恭喜你 装货成功 祝你一路顺风\n记得到达卸货地点按卸货按钮哦");
            tvTipsText.setText("温馨提示：请在运输过程中，保持网络机器GPS的开启状态！，下次接单会更顺利哦！");
        } else if (type == 3) {
            tvTipsTitle.setText("恭喜你 出色完成运输任务\n欢迎再次使用物流叔叔");
            tvTipsText.setText("温馨提示：时刻关注物流叔叔，给你稳定，真实的货源信息！");
            orderId = getIntent().getStringExtra("orderId");
            // Only a positive reOrder extra offers taking the load again. Otherwise the order
            // button keeps its layout visibility and no location client is built.
            if (getIntent().getIntExtra("reOrder", 0) > 0) {
                btnOrder.setVisibility(View.VISIBLE);
                bulletinId = getIntent().getStringExtra("bulletinId");
                // This only configures the client. Location is started later, from the order
                // button.
                startLocation();
            }
        }
    }

    private boolean initGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Returns true only when the GPS provider itself is enabled; location from the network
        // alone does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    //判断是否已经赋予定位权限
    private boolean initLocationPermission() {
        // Only coarse location permission is checked here.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    //没有权限弹出指示框
    private void showRequestPermission(){
        final RequestPermissionDialog dialog = new RequestPermissionDialog(mActivity);
        dialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                // Confirming opens this app's system settings page so the user can grant location
                // there; the dialog is not dismissed in this listener.
                startActivity(getAppDetailSettingIntent());
            }
        });
        dialog.show();
    }

    //跳入权限设置界面
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the app details settings action with a package URI naming this app.
        // The second branch covers API 8 and below by opening the settings app's
        // InstalledAppDetails class with the package name as an extra.
        if (Build.VERSION.SDK_INT >= 9){
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8){
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }

    /**
     * Called with the single car's id or the car picked in SelectCarDialog. The demand is the
     * bulletinId from the intent, and weight is always sent as the string "0".
     */
    private void requestCommit(String carId) {
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("demandId", bulletinId);
        jsonObject.put("carId", carId);
        jsonObject.put("weight", "0");
        ((DemandDetailPresenter) mPresenter).orderConfirm(jsonObject.toJSONString());
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location only hides the loading dialog. A nonzero error code also shows a toast
        // saying the position is needed. Only error code 0 goes on to the car list.
        if (null != amapLocation) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // The coordinates are written to the shared UserSp instance and persisted before
                // getCars runs.
                UserSp.sharedInstance().Latitude = amapLocation.getLatitude();
                UserSp.sharedInstance().Longitude = amapLocation.getLongitude();
                UserSp.sharedInstance().saveToPreference();
                getCars();
            } else {
                hideLoadingDialog();
                ToastUtil.showToast("由于接单有距离限制，无法获取当前位置，请检查位置信息设置");
            }
        } else {
            hideLoadingDialog();
        }
        // The client is stopped after every callback but kept, so a later press of the order
        // button can start it again. onDestroy releases it.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
        }
    }

    public void startLocation() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置一次定位的最新结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    public void stopLocation () {
        // 停止定位
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the field after release makes a second call, such as from onDestroy, do nothing.
        mlocationClient = null;
    }

    private void getCars() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "1");
        CommonUtil.getService().getDriverCars(jsonObject)
                .enqueue(new MyListCallback<>(10, this));
    }

    @Override
    protected void onDestroy() {
        stopLocation();
        super.onDestroy();
    }

    @OnClick({R.id.order_btn, R.id.back_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.order_btn:
                // The checks run in order. If GPS is off, a toast is shown. If permission is
                // missing, the settings dialog opens. Only when both pass does the loading dialog
                // appear and a fix start, which leads to onLocationChanged.
                if (!initGPS()){
                    ToastUtil.showToast("请打开GPS定位");
                } else if (!initLocationPermission()) {
                    showRequestPermission();
                } else {
                    showLoadingDialog();
                    mlocationClient.startLocation();
                }
                break;
            case R.id.back_btn:
                // Goes to the main screen with orderIndex 1. FLAG_ACTIVITY_CLEAR_TOP removes the
                // activities above an existing MainActivity in the task.
                Intent intent = getIntent(MainActivity.class);
                intent.putExtra("orderIndex", 1);
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * These view callbacks are not used by this screen and do nothing.
     */
    @Override
    public void responseGetOrderDetail(ResponseEntity orderEntity) {}

    @Override
    public void responseCheckBulletin(ResponseEntity bulletinEntity) {}

    @Override
    public void responseGetDriverInfo(DriverInfoEntity driverInfoEntity) {}

    @Override
    public void responseOrderConfirm(String response) {
        hideLoadingDialog();
        // The first parse, without a type parameter, reads only category and message. The typed
        // parse below runs only when the category is info.
        ResponseEntity responseEntity = JSON.parseObject(response, ResponseEntity.class);
        if (responseEntity != null) {
            if (responseEntity.category.equals("info")) {
                final ResponseEntity<JSONObject> confirmInfo = JSON.parseObject(response, new TypeReference<ResponseEntity<JSONObject>>(){});
                // The sound plays on a thread started inside another thread, away from the UI
                // thread. The player releases itself when playback completes, and the navigation
                // below does not wait for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                MediaPlayer mp = MediaPlayer.create(mActivity,
                                        mActivity.getResources().getIdentifier("bulletin_driver_acceptance2","raw",mActivity.getPackageName()));
                                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer player) {
                                        player.release();
                                    }
                                });
                                mp.start();
                            }
                        }).start();
                    }
                }).start();
                if (confirmInfo != null) {
                    Intent intent = getIntent(MainActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else {
                // Any category other than info shows the server's message. A reply that parses to
                // null shows a generic failure toast instead.
                ToastUtil.showToast(responseEntity.message);
            }
        } else {
            ToastUtil.showToast("请求失败");
        }
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        hideLoadingDialog();
        if (tag == 10) {
            // The reply's results are cast to a car list. For example, one car submits its id at
            // once. Three cars open SelectCarDialog and submit whichever car the driver confirms.
            // Zero cars show a toast.
            List<DriverCarEntity> cars = ((ResponseListEntity<DriverCarEntity>) response.results).rows;
            if (cars.size() > 0) {
                if (cars.size() == 1) {
                    requestCommit(cars.get(0).id);
                } else {
                    SelectCarDialog dialog = new SelectCarDialog(mActivity, cars);
                    dialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            // The confirm request is sent before the dialog is cancelled, and the
                            // request shows its own loading dialog.
                            DriverCarEntity car = ((SelectCarDialog) dialog).getSelectedItem();
                            requestCommit(car.id);
                            dialog.cancel();
                        }
                    }).show();
                }
            } else {
                ToastUtil.showToast("没有可接单的车辆");
            }
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        // Every failed request made with this activity as listener, including the car list, ends
        // here, and the server's message is shown as it was sent.
        hideLoadingDialog();
        ToastUtil.showToast(message);
    }
}
