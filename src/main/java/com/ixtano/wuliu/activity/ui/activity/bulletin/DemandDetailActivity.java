/*
 * Shows one freight demand fetched from the server and lets the driver accept it. The order id and
 * a type flag come from the launching intent. getOrderDetail asks the presenter for the detail,
 * responseGetOrderDetail stores it in orderDetail, and initOrderData fills the views. Accepting
 * runs doCommit, which checks GPS and location permission and waits for a location fix; it then
 * loads the driver's cars, and requestCommit sends the confirmation whose answer arrives in
 * responseOrderConfirm. EventBus events flag a reload for the next resume through dataChanged,
 * open a waybill's detail, or start a phone call.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DemandDetailEntity;
import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.eventbus.CallPhoneNumberEntity;
import com.ixtano.wuliu.activity.db.eventbus.RefreshMainEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.DemandDetailPresenter;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.OwnerDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail1Activity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail2Activity;
import com.ixtano.wuliu.activity.ui.activity.user.UserProfileActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.dialog.ConfirmVerifyDialog;
import com.ixtano.wuliu.activity.ui.dialog.RequestPermissionDialog;
import com.ixtano.wuliu.activity.ui.dialog.SelectCarDialog;
import com.ixtano.wuliu.activity.ui.viewInterface.IDemandDetailView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description:货源详情
 */
public class DemandDetailActivity extends BaseActivity implements IDemandDetailView, MyCallBackListener {
    /**
     * Also used as the demandId sent to the server in both the detail request and the
     * confirmation.
     */
    private String orderId;// 订单ID
    /**
     * Entry-mode flag from the intent, 0 when absent. For scanOnly orders, 0 keeps the commit
     * button disabled and 1 allows accepting; a reload from onResume resets it to 0.
     */
    private int type;

    @Override
    public int getContentLayout() {
        return R.layout.activity_demand_detail;
    }

    /**
     * Handles a new launch intent delivered to the existing instance. The order is reloaded only
     * when its id differs from the current one, so reopening the same order keeps the shown data
     * and the previous type.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must replace the stored intent before the reads below, otherwise getIntent would still
        // return the old extras.
        setIntent(intent);
        String newOrderId = getIntent().getStringExtra("orderId");
        if (!newOrderId.equals(orderId)) {
            orderId = newOrderId;
            type = getIntent().getIntExtra("type", 0);
            getOrderDetail();
        }
    }

    /**
     * Reads the launch extras into the fields that getOrderDetail and the commit rules rely on; a
     * missing type extra defaults to 0.
     */
    @Override
    public void getIntentValue() {
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public BasePresenter getPresenter() {
        return new DemandDetailPresenter();
    }

    /**
     * Registers this activity with EventBus, balanced by the unregister in onDestroy, then starts
     * the first detail request.
     */
    @Override
    public void bindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        getOrderDetail();
    }

    /**
     * dataChanged is set by a RefreshMainEntity event while this screen may be out of view. On
     * return the detail is reloaded with type reset to 0, so a scanOnly order shows the disabled
     * button again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (dataChanged) {
            type = 0;
            getOrderDetail();
        }
    }

    /**
     * Does nothing when orderId is null or empty, so no loading dialog appears. Otherwise it
     * clears dataChanged before sending, so only a refresh event that arrives after this request
     * causes another reload on resume. The body is a one-field JSON object, e.g. an id of D123
     * gives {"demandId":"D123"}.
     */
    private void getOrderDetail() {
        if (!StringUtil.isNullOrEmpty(orderId)) {
            dataChanged = false;
            showLoadingDialog();
            String jsonString = "{\"demandId\":\"" + orderId + "\"}";
            // 获取订单信息
            ((DemandDetailPresenter) mPresenter).getOrderDetail(jsonString);
        }
    }

    /**
     * *************** 运货信息 ***************
     */
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.delivery_order_detail_cargo_load_time)
    TextView tvLoadTime;
    @Bind(R.id.delivery_order_detail_goodtype)
    TextView tvGoodType;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.delivery_order_detail_car_cube)
    TextView tvCarCube;
    @Bind(R.id.delivery_order_detail_starting_point_area)
    TextView tvStartingPointArea;
    @Bind(R.id.delivery_order_starting_point_city)
    TextView tvStartingPointCity;
    @Bind(R.id.delivery_order_detail_ending_point_area)
    TextView tvEndingPointArea;
    @Bind(R.id.delivery_order_ending_point_city)
    TextView tvEndingPointCity;
    @Bind(R.id.delivery_order_detail_create_date)
    TextView tvCreateDate;
    @Bind(R.id.delivery_order_detail_density)
    TextView tvDistance;
    @Bind(R.id.delivery_order_detail_car_length)
    TextView tvCarLength;
    @Bind(R.id.delivery_order_detail_car_type)
    TextView tvCarType;
    @Bind(R.id.delivery_order_detail_car_weight)
    TextView tvCarWeight;
    @Bind(R.id.delivery_order_detail_remark)
    TextView tvRemark;
    @Bind(R.id.delivery_order_detail_price)
    TextView tvPrice;

    @Bind(R.id.delivery_order_detail_pay_cycle_rellay)
    RelativeLayout rlPayCycle;
    @Bind(R.id.tv_pay_cycle)
    TextView tvPayCycle;// 付款周期
    @Bind(R.id.delivery_order_detail_settlement)
    TextView tvSettlement;// 结算方式
    @Bind(R.id.delivery_order_detail_odd)
    TextView tvOdd;// 吨位规则
    @Bind(R.id.delivery_order_detail_loseWeight)
    TextView tvLoseWeight;// 运损规则
    @Bind(R.id.delivery_order_detail_fixedfee)
    TextView tvFixedFee;// 固定费用

    /**
     * Null until the first successful detail response; doCommit checks it, and the click handlers
     * read from it.
     */
    DemandDetailEntity orderDetail;

    /**
     * Copies the fetched detail into the views. It reads orderDetail.order fields directly, so it
     * runs only after responseGetOrderDetail has stored a detail that contains an order.
     */
    private void initOrderData() {
        tvOrderNo.setText(orderDetail.order.demandNo);
        tvLoadTime.setText(orderDetail.order.createDt);
        // 货物名和规格
        tvGoodType.setText(orderDetail.order.goodsName + "(" + orderDetail.order.goodsType + ")" + orderDetail.order.sumWeight + "吨");
        // Appending an empty string turns the number into text; a bare int passed to setText would
        // pick the resource-id overload instead.
        tvCarCube.setText(orderDetail.order.residueWeight + "");
        // The pay-cycle row is shown only when the server sent a cycle text; null or empty hides
        // the whole row rather than leaving a blank label.
        if (!StringUtil.isNullOrEmpty(orderDetail.order.billingCycleString)) {
            rlPayCycle.setVisibility(View.VISIBLE);
            tvPayCycle.setText(orderDetail.order.billingCycleString);
        } else {
            rlPayCycle.setVisibility(View.GONE);
        }

        // A missing car length or car shape is shown as "不限" rather than left blank.
        if (StringUtil.isNullOrEmpty(orderDetail.order.carLength)) {
            tvCarLength.setText("不限");
        } else {
            tvCarLength.setText(orderDetail.order.carLength);
        }
        if (StringUtil.isNullOrEmpty(orderDetail.order.carShape)) {
            tvCarType.setText("不限");
        } else {
            tvCarType.setText(orderDetail.order.carShape);
        }
        tvCarWeight.setText(orderDetail.order.sumWeight + "");
        tvRemark.setText(orderDetail.order.remark);
        tvStartingPointArea.setText(orderDetail.order.startTag);
        tvEndingPointArea.setText(orderDetail.order.endTag);
        tvStartingPointCity.setText(orderDetail.order.startArea.getProvince());
        tvEndingPointCity.setText(orderDetail.order.endArea.getProvince());
        tvCreateDate.setText(orderDetail.order.pastTime);
        // Price is shown per ton, e.g. a unitPrice of 120 reads ￥120元/吨.
        tvPrice.setText("￥" + orderDetail.order.unitPrice + "元/吨");
        // The distance is divided by 1000 and labelled km. For example, 25300 reads 约25km if the
        // field is an integer, or 约25.3km if it is a floating-point number.
        tvDistance.setText("约" + orderDetail.order.distance.distance / 1000 + "km");
        tvSettlement.setText(orderDetail.settlementStandard);
        tvFixedFee.setText(orderDetail.fixFeeRemark);
        tvOdd.setText(orderDetail.amountOdd);
        tvLoseWeight.setText(orderDetail.loseWeight);

        /**
         * *************** 货主信息 ***************
         */
        if (orderDetail.company != null) {
            // The owner panel is only made visible here. Without a company it is hidden, which is
            // what the panel's click handler depends on.
            if (orderDetail.order != null) {
                // The avatar and rating come from the company record, while the name and phone
                // come from the order's contact fields.
                FrescoUtil.loadUrl(orderDetail.company.avatarFile, ivOwnerIcon);
                rellayOwnerDetail.setVisibility(View.VISIBLE);
                tvOwnerName.setText(orderDetail.order.contactName);
                // 发货人手机号
                tvOwnerPhone.setText(orderDetail.order.contactPhone);
                // 得分
                ratingBarOwner.setRating(orderDetail.company.evaluation);
            }
        } else {
            rellayOwnerDetail.setVisibility(View.GONE);
        }
        //货源没有接去扫码就显示“只允许扫描接单”
        if (orderDetail.order.scanOnly == 1 && type == 0) {
            // Worked cases: scanOnly 1 with type 0 disables the button and relabels it. scanOnly 1
            // with type 1, or scanOnly 0, leaves it enabled as 接单. doCommit checks the same rule
            // again.
            btnCommit.setEnabled(false);
            btnCommit.setText("只允许扫描接单");
        } else {
            btnCommit.setEnabled(true);
            btnCommit.setText("接单");
        }
    }

    /*************** 货主信息 ***************/
    @Bind(R.id.delivery_order_detail_owner_detail_rellay)
    LinearLayout rellayOwnerDetail;
    @Bind(R.id.delivery_order_detail_owner_icon)
    SimpleDraweeView ivOwnerIcon;
    @Bind(R.id.delivery_order_detail_owner_ratingbar)
    RatingBar ratingBarOwner;
    @Bind(R.id.delivery_order_detail_owner_name)
    TextView tvOwnerName;
    @Bind(R.id.delivery_order_detail_owner_phone)
    TextView tvOwnerPhone;

    @Bind(R.id.commit_btn)
    TextView btnCommit;

    @Bind(R.id.delivery_order_detail_owner_driver_linlay)
    LinearLayout linlayDriverList;
    @Bind(R.id.delivery_order_detail_driver_listview)
    RecyclerView lvDriverList;
    private BaseRecyclerAdapter ownerDriverListAdapter;
    private LinearLayoutManager ownerDriverLayoutManager;
    /**
     * Set by responseGetDriverInfo; showVerifyDialog reads it to choose which screen to open.
     */
    private DriverInfoEntity driverInfoEntity;
    /**
     * Set by a refresh event and cleared each time a detail request is sent; onResume reloads only
     * while it is true.
     */
    private boolean dataChanged = false;

    /**
     * Receives taps from the four views wired in the binder and dispatches on the view id.
     */
    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.delivery_order_detail_owner_detail_rellay, R.id.delivery_order_detail_owner_call})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:// 返回
                finish();
                break;
            case R.id.delivery_order_detail_owner_detail_rellay:// 查看货主详细信息
                // Passes the company id of the shown order so the owner screen can load that
                // company.
                Intent ownerDetailIntent = getIntent(OwnerDetailActivity.class);
                ownerDetailIntent.putExtra("companyId", orderDetail.company.id);
                startActivity(ownerDetailIntent);
                break;
            case R.id.delivery_order_detail_owner_call:// 直接拨打电话
                // Dials the order's contact phone, the same number shown in tvOwnerPhone; when the
                // detail has no order, nothing happens.
                if (orderDetail.order != null) {
                    //发起拨打电话
                    CommonUtil.callNumber(orderDetail.order.contactPhone, mActivity);
                }
                break;
            case R.id.commit_btn:// 接受
                doCommit();
                break;
            default:
                break;
        }
    }

    /**
     * 接单
     */
    private void doCommit() {
        // Nothing to accept until the detail has arrived.
        if (orderDetail == null) {
            return;
        }
        // Accepting needs canConfirm 1 and either a non-scan order or a scan order opened with
        // type 1. GPS and then location permission are checked, each stopping with its own prompt.
        // A single location fix is then awaited, and only a non-null fix moves on to loading cars.
        // Example: canConfirm 1, scanOnly 1, type 0 skips this branch and falls to the waybill
        // check below.
        if (orderDetail.order.canConfirm == 1 &&
                (orderDetail.order.scanOnly == 0 || (orderDetail.order.scanOnly == 1 && type == 1))) {
            if (!initGPS()) {
                ToastUtil.showToast("请打开GPS定位");
                return;
            }
            if (!initLocationPermission()) {
                showRequestPermission();
                return;
            }

            // The loading dialog stays up across the location wait and the car request. It is
            // hidden here on a null fix, or later in responseSuccess or responseFail.
            showLoadingDialog();
            MyApplication.getInstance().startLocation(true, new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        getCars();
                    } else {
                        hideLoadingDialog();
                        ToastUtil.showToast("由于接单有距离限制，无法获取当前位置，请检查位置信息设置");
                    }
                }
            });
        } else if (orderDetail.drivers != null && orderDetail.drivers.size() > 0) {
            // When the order can't be accepted, the driver's existing waybills are scanned, and
            // the first one with status 1 to 3 is reported through showAlert. An empty list, or
            // statuses outside that range, leave the tap without feedback.
            for (final BulletinOrderEntity orderEntity : orderDetail.drivers){
                if(orderEntity.status >= 1 && orderEntity.status <= 3){
                    showAlert(orderEntity);
                    return;
                }
            }
        }
    }

    /**
     * Status 2 shows only a wait notice with an OK button. Status 1 asks the driver to upload a
     * receipt, and status 3 says the receipt was sent back. Both offer 上传, which opens
     * BulletinSignActivity with the whole entity in a bundle plus its id and bulletin id as
     * separate extras.
     */
    private void showAlert(final BulletinOrderEntity orderEntity){
        if (orderEntity.status == 2) {
            new AlertDialog.Builder(this).setMessage("您有运单等待审核，请稍后再试！").setNegativeButton("确定", null).show();
        } else {
            String alertMsg = "您有运单需要上传回单？";
            if(orderEntity.status == 3){
                alertMsg = "您有运单回单已打回，需要重新上传回单？";
            }
            new AlertDialog.Builder(this).setMessage(alertMsg).setPositiveButton("上传", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = getIntent(BulletinSignActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", orderEntity);
                    intent.putExtras(bundle);
                    intent.putExtra("orderId", orderEntity.id);
                    intent.putExtra("bulletinId", orderEntity.bulletinId);
                    startActivity(intent);

                }
            }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * ********************* 从服务器获取数据 *********************
     */
    @Override
    public void responseGetOrderDetail(ResponseEntity responseEntity) {
        hideLoadingDialog();
        // 服务器返回的数据为空
        if (responseEntity == null) {
            ToastUtil.showToast("请求错误");
            finish();
            return;
        }
        // Only category "info" counts as success. Any other category shows the server's message
        // and closes the screen, as a null response does above.
        if (responseEntity.category.equals("info")) {
            // The presenter has already typed results as a DemandDetailEntity.
            orderDetail = (DemandDetailEntity) responseEntity.results;
            initOrderData();
        } else {
            // 服务器返回的数据不为空
            ToastUtil.showToast(responseEntity.message);
            finish();
        }
    }

    @Override
    public void responseCheckBulletin(ResponseEntity responseEntity) {

    }

    /**
     * Stores the driver for showVerifyDialog and, when one is returned, starts tracking with its
     * car number through the application object.
     */
    @Override
    public void responseGetDriverInfo(DriverInfoEntity driverInfoEntity) {
        this.driverInfoEntity = driverInfoEntity;
        if (driverInfoEntity != null)
            initTraceStarted(driverInfoEntity.carNo);
    }

    private void initTraceStarted(String carNo) {
        MyApplication.getInstance().startTrace(carNo);
    }

    /**
     * GPS是否已打开
     */
    private boolean initGPS() {
        // Checks only the GPS provider, so having network-based location enabled is not enough to
        // pass doCommit's check.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On confirm there are two paths. A driver record with validate info goes to
     * VerifyDriverDetail1Activity when CommonUtil.verifyUserStatus returns false, and to
     * UserProfileActivity otherwise; id, type 2 and the driver are attached only when the driver
     * id is non-empty. Without such a record it opens VerifyDriverDetail1Activity with no extras.
     * The dialog is dismissed in both paths.
     */
    private void showVerifyDialog() {
        ConfirmVerifyDialog verifyDialog = new ConfirmVerifyDialog(this);
        verifyDialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                Intent intent = null;
                if (driverInfoEntity != null && driverInfoEntity.validate != null) {
                    if (!CommonUtil.verifyUserStatus(driverInfoEntity)) {
                        intent = getIntent(VerifyDriverDetail1Activity.class);
                    } else {
                        intent = getIntent(UserProfileActivity.class);
                    }
                    if (intent != null) {
                        if (!StringUtil.isNullOrEmpty(driverInfoEntity.id)) {
                            intent.putExtra("id", driverInfoEntity.id);
                            intent.putExtra("type", 2);
                            intent.putExtra("driver", driverInfoEntity);
                        }
                        startActivity(intent);
                    }
                    dialog.dismiss();
                } else {
                    intent = getIntent(VerifyDriverDetail1Activity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        verifyDialog.show();
    }

    /**
     * Checks coarse location only. No runtime request is made in this class; when it is denied,
     * doCommit shows a dialog that leads to the app's settings page.
     */
    private boolean initLocationPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * Confirming the dialog sends the user to this app's system details page, where location can
     * be granted by hand.
     */
    private void showRequestPermission() {
        RequestPermissionDialog permissionDialog = new RequestPermissionDialog(mActivity);
        permissionDialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                startActivity(getAppDetailSettingIntent());
            }
        });
        permissionDialog.show();
    }

    /**
     * 获取应用详情页面intent
     */
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        // NEW_TASK lets the settings screen start in its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later open the system app-details screen for this package through a package
        // URI. Older versions fall back to the settings app's InstalledAppDetails class, with the
        // package name as an extra. The two branches cover every SDK value, so an action is always
        // set.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }

    /**
     * Delivered on the main thread with a waybill entity and opens that waybill's detail screen.
     */
    public void onEventMainThread(BulletinOrderEntity orderEntity) {
        Intent intent = getIntent(BulletinOrderDetailActivity.class);
        intent.putExtra("orderId", orderEntity.id);
        startActivity(intent);
    }

    /**
     * Main-thread delivery, so the call is started from the UI thread.
     */
    public void onEventMainThread(CallPhoneNumberEntity entity) {
        //发起拨打电话
        CommonUtil.callNumber(entity.phoneNumber, mActivity);
    }

    /**
     * Plain onEvent runs on the posting thread and only sets the flag; the reload itself waits for
     * onResume.
     */
    public void onEvent(RefreshMainEntity entity) {
        dataChanged = true;
    }

    /**
     * Asks for the driver's cars with type "1". The tag 10 given to MyListCallback is what
     * responseSuccess checks, and this activity receives the result.
     */
    private void getCars() {
        JSONObject json = new JSONObject();
        json.put("type", "1");
        CommonUtil.getService().getDriverCars(json).enqueue(new MyListCallback<>(10, this));
    }

    /**
     * Sends the confirmation for the current demand with the chosen car and a fixed weight of "0";
     * the answer arrives in responseOrderConfirm.
     */
    private void requestCommit(String carId) {
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("demandId", orderId);
        jsonObject.put("carId", carId);
        jsonObject.put("weight", "0");
        ((DemandDetailPresenter) mPresenter).orderConfirm(jsonObject.toJSONString());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, balancing the register in bindView so EventBus no
        // longer holds this activity.
        EventBus.getDefault().unregister(this);//解除eventBus注册
        super.onDestroy();
    }

    @Override
    public void responseOrderConfirm(String response) {
        hideLoadingDialog();
        // The reply is first parsed loosely to read category and message. It is parsed again with
        // a typed reference only on success. A null parse shows 请求失败.
        ResponseEntity responseEntity = JSON.parseObject(response, ResponseEntity.class);
        if (responseEntity != null) {
            if (!responseEntity.category.equals("info")) {
                ToastUtil.showToast(responseEntity.message);
            } else {
                ResponseEntity<JSONObject> resp = JSON.parseObject(response, new TypeReference<ResponseEntity<JSONObject>>() {
                });
                //播放一个接单成功的声音
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The sound is looked up by name among raw resources and played off the
                        // main thread; the player releases itself when playback completes.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                MediaPlayer mp = MediaPlayer.create(mActivity,
                                        mActivity.getResources().getIdentifier("bulletin_driver_acceptance2", "raw", mActivity.getPackageName()));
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

                // On success it returns to MainActivity; CLEAR_TOP finishes the activities stacked
                // above an existing MainActivity, this one included.
                if (resp != null) {//表示接单成功
                    Intent intent = getIntent(MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        } else {
            ToastUtil.showToast("请求失败");
        }
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity entity) {
        hideLoadingDialog();
        // Only tag 10, the car list from getCars, is handled. Worked cases: no cars offers to add
        // one, exactly one car commits straight away, and two or more open SelectCarDialog, whose
        // confirm commits the picked car.
        if (tag == 10) {
            List<DriverCarEntity> carList = ((ResponseListEntity<DriverCarEntity>) entity.results).rows;
            if (carList.size() > 0) {
                if (carList.size() == 1) {
                    requestCommit(carList.get(0).id);
                } else {
                    SelectCarDialog dialog = new SelectCarDialog(mActivity, carList);
                    dialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            DriverCarEntity carEntity = ((SelectCarDialog) dialog).getSelectedItem();
                            requestCommit(carEntity.id);
                            dialog.cancel();
                        }
                    }).show();
                }
            } else {
                new AlertDialog.Builder(this).setMessage("没有可接单的车辆").setPositiveButton("添加车辆", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(getIntent(VerifyDriverDetail2Activity.class));
                    }
                }).setNegativeButton("取消", null).show();
            }
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        // Any failed callback closes the loading dialog and shows the message, so the commit flow
        // stops there without a retry.
        hideLoadingDialog();
        ToastUtil.showToast(message);
    }
}
