/*
 * Shows one delivery order to a driver and drives the driver's actions on it, from confirming or
 * declining, through pickup and signed receipt, to the later read-only states. The flow starts
 * when bindView sends two parallel requests through DeliveryOrderDetailPresenter: one for the
 * order detail and one for the driver profile. The presenter answers through the
 * IDeliveryOrderDetailView callbacks, which store the results in orderDetail, orderEntity and
 * driverInfoEntity. initOrderData then resets the status-dependent views and shows the subset that
 * matches the order status. Each successful action, a result from a child screen, or an EventBus
 * event of type 2 triggers getOrderDetail again, so the screen is always redrawn from fresh server
 * data.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderListEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.eventbus.RefreshCompanyDetailEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.DeliveryOrderDetailPresenter;
import com.ixtano.wuliu.activity.ui.activity.user.UserProfileActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.dialog.ConfirmVerifyDialog;
import com.ixtano.wuliu.activity.ui.dialog.RequestPermissionDialog;
import com.ixtano.wuliu.activity.ui.viewInterface.IDeliveryOrderDetailView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class OrderDetailActivity extends BaseActivity implements IDeliveryOrderDetailView {

    @Bind(R.id.delivery_order_detail_starting_point_area)
    TextView tvStartingArea;
    @Bind(R.id.delivery_order_starting_point_city)
    TextView tvStartingCity;
    @Bind(R.id.delivery_order_detail_density)
    TextView tvDistance;
    @Bind(R.id.delivery_order_detail_create_date)
    TextView tvCreateDate;
    @Bind(R.id.delivery_order_detail_ending_point_area)
    TextView tvEndingArea;
    @Bind(R.id.delivery_order_ending_point_city)
    TextView tvEndingCity;
    @Bind(R.id.delivery_order_detail_car_type)
    TextView tvCarType;
    @Bind(R.id.delivery_order_detail_car_length)
    TextView tvCarLength;
    @Bind(R.id.delivery_order_detail_car_weight)
    TextView tvCarWeight;
    @Bind(R.id.delivery_order_detail_car_cube)
    TextView tvCarCube;
    @Bind(R.id.delivery_order_detail_price)
    TextView tvPrice;
    @Bind(R.id.delivery_order_detail_cargo_type)
    TextView tvCargoType;
    @Bind(R.id.delivery_order_detail_cargo_load_time)
    TextView tvCargoLoadTime;
    @Bind(R.id.delivery_order_detail_cargo_unload)
    TextView tvCargoUnload;
    @Bind(R.id.delivery_order_detail_remark)
    TextView tvRemark;

    @Bind(R.id.delivery_order_publish_issuer_rellay)
    RelativeLayout rellayPublishIssuer;
    @Bind(R.id.delivery_order_detail_publish_issuer_icon)
    SimpleDraweeView ivIssuerIcon;
    @Bind(R.id.delivery_order_detail_publish_issuer_name)
    TextView tvIssuerName;
    @Bind(R.id.delivery_order_detail_publish_issuer_phone)
    TextView tvIssuerPhone;
    @Bind(R.id.delivery_order_detail_publish_issuer_ratingbar)
    RatingBar ratingBarIssuer;
    @Bind(R.id.bottom_rellay1)
    LinearLayout linlayBottom;
    @Bind(R.id.order_assigned_text)
    TextView tvOrderAssigned;
    @Bind(R.id.order_confirm_btn)
    TextView btnOrderConfirm;
    @Bind(R.id.delivery_order_tips_text)
    TextView tvTips;
    @Bind(R.id.delivery_order_detail_owner_rellay)
    RelativeLayout rellayOwnerDetail;
    @Bind(R.id.delivery_order_detail_owner_name)
    TextView tvOwnerName;
    @Bind(R.id.delivery_order_detail_location)
    TextView tvLocation;
    @Bind(R.id.order_receipt_btn)
    TextView btnOrderReceipt;

    @Bind(R.id.order_detail_contact_detail_rellay)
    LinearLayout rellayContactDetail;
    @Bind(R.id.order_detail_receiver_detail_rellay)
    LinearLayout rellayReceiverDetail;
    @Bind(R.id.order_detail_owner_name)
    TextView tvOwnerContactName;
    @Bind(R.id.order_detail_contact_phone)
    TextView tvContactPhone;
    @Bind(R.id.order_detail_contact_address)
    TextView tvContactAddress;
    @Bind(R.id.order_detail_receiver_name)
    TextView tvReceiverName;
    @Bind(R.id.order_detail_receiver_phone)
    TextView tvReceiverPhone;
    @Bind(R.id.order_detail_receiver_address)
    TextView tvReceiverAddress;

    /**
     * Read once from the launching intent's "orderId" extra. A null or empty value makes
     * getOrderDetail a no-op, and the same value is sent in every action request.
     */
    private String orderId;
    /**
     * Holds the whole response: the order, plus the publishing company used by the issuer panel
     * and its call button. It is null until the first successful detail response.
     */
    private DeliveryOrderListEntity orderDetail;
    /**
     * The order part of orderDetail. Nearly all display and status logic reads it, and it is
     * replaced on every reload.
     */
    private DeliveryOrderEntity orderEntity;

    /**
     * Set only by responseGetDriverInfo. While it is null, the confirm action and the verify
     * dialog treat the driver as unverified.
     */
    private DriverInfoEntity driverInfoEntity;

    @Override
    public int getContentLayout() {
        return R.layout.activity_delivery_order_detail;
    }

    @Override
    public BasePresenter getPresenter() {
        return new DeliveryOrderDetailPresenter();
    }

    @Override
    public void getIntentValue() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Registration happens before any request is sent, so a refresh event posted while the
        // first load is in flight is still received. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The order request and the driver-info request run independently, so either response can
        // arrive first. The confirm path copes with driverInfoEntity still being null.
        getOrderDetail();
        ((DeliveryOrderDetailPresenter) mPresenter).getDriverInfo();
    }


    private void getOrderDetail() {
        // Without an order id nothing is requested and no loading dialog is shown. The views keep
        // their layout defaults.
        if (!StringUtil.isNullOrEmpty(orderId)) {
            showLoadingDialog();
            ((DeliveryOrderDetailPresenter) mPresenter).getOrderDetail("{\"orderId\":\"" + orderId + "\"}");
        }
    }

    /**
     * Hides every view that initOrderStatusData may turn on. A reload after a status change then
     * starts from a blank state, and old buttons do not stay visible.
     */
    private void initDefaultView() {
        tvTips.setVisibility(View.GONE);
        linlayBottom.setVisibility(View.GONE);
        rellayOwnerDetail.setVisibility(View.GONE);
        btnOrderConfirm.setVisibility(View.GONE);
        tvOrderAssigned.setVisibility(View.GONE);
        btnOrderReceipt.setVisibility(View.GONE);
    }

    /**
     * The contact row uses the order's startAddress and the receiver row uses endAddress. It reads
     * orderEntity without a null check, so it is only called from the status branches, after
     * initOrderData has checked orderEntity.
     */
    private void initReceiverDetailData() {
        rellayContactDetail.setVisibility(View.VISIBLE);
        rellayReceiverDetail.setVisibility(View.VISIBLE);

        tvOwnerContactName.setText(orderEntity.contactName);
        tvContactPhone.setText(orderEntity.contactPhone);
        tvContactAddress.setText(orderEntity.startAddress);

        tvReceiverAddress.setText(orderEntity.endAddress);
        tvReceiverName.setText(orderEntity.receiveName);
        tvReceiverPhone.setText(orderEntity.receivePhone);
    }

    /**
     * The defaults are reset before the null check. If the response carried no order, the screen
     * therefore ends with every status control hidden.
     */
    private void initOrderData() {
        initDefaultView();
        if (orderEntity != null) {
            // Concatenating with "" turns the number into a String. TextView.setText(int) would
            // treat a bare int as a string resource id instead of text.
            tvCarCube.setText("" + orderEntity.volume);
            tvCargoLoadTime.setText(orderEntity.loadTime);
            tvCargoType.setText(orderEntity.goodsType);
            tvCargoUnload.setText(orderEntity.loadMethod);
            // A null or empty car length shows the "不限" placeholder instead of a blank field. Car
            // shape below follows the same rule.
            if (StringUtil.isNullOrEmpty(orderEntity.carLength)) {
                tvCarLength.setText("不限");
            } else {
                tvCarLength.setText(orderEntity.carLength);
            }
            if (StringUtil.isNullOrEmpty(orderEntity.carShape)) {
                tvCarType.setText("不限");
            } else {
                tvCarType.setText(orderEntity.carShape);
            }
            tvCarWeight.setText("" + orderEntity.weight);

            tvCreateDate.setText(orderEntity.pastTime);
            tvRemark.setText(orderEntity.remark);
            // Only the first space-separated token of fullAddress is shown; for example, "A B C"
            // displays as "A".
            tvStartingArea.setText(orderEntity.startArea.fullAddress.split(" ")[0]);
            tvEndingArea.setText(orderEntity.endArea.fullAddress.split(" ")[0]);
            tvStartingCity.setText(orderEntity.startArea.areaName);
            tvEndingCity.setText(orderEntity.endArea.areaName);
            // The raw distance is divided by 1000 and given a "km" suffix; for example, 12000
            // shows as "12km".
            tvDistance.setText(orderEntity.distance.distance / 1000 + "km");
            // A price of zero or less shows the "议价" placeholder. The same price > 0 test in click
            // decides between confirming directly and opening SetOfferPriceActivity.
            if (orderEntity.price <= 0) {
                tvPrice.setText("议价");
            } else {
                tvPrice.setText(StringUtil.getPriceString(orderEntity.price));
            }

            // The issuer panel is shown only when the response includes a company. Without one,
            // the panel keeps its layout default.
            if (orderDetail != null && orderDetail.company != null) {
                rellayPublishIssuer.setVisibility(View.VISIBLE);
                if (!StringUtil.isNullOrEmpty(orderDetail.company.avatarFile)) {
                    FrescoUtil.loadUrl(orderDetail.company.avatarFile, ivIssuerIcon);
                }
                tvIssuerName.setText(orderDetail.company.contactName);
                tvIssuerPhone.setText(orderDetail.company.contactPhone);
                // The company evaluation is halved before it becomes the star rating; for example,
                // an evaluation of 8 shows 4 stars.
                ratingBarIssuer.setRating(orderDetail.company.evaluation / 2);
            }

            initOrderStatusData();

        }
    }

    /**
     * At most one branch runs, chosen by the order's status code. A status not listed here leaves
     * every control hidden by initDefaultView.
     */
    private void initOrderStatusData() {
        if (orderEntity.status == 0 || orderEntity.status == 2) {
            btnOrderConfirm.setVisibility(View.VISIBLE);
        } else if (orderEntity.status == 1 || orderEntity.status == 1111 || orderEntity.status == 11) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("货主已给您派单");
            linlayBottom.setVisibility(View.VISIBLE);
        } else if (orderEntity.status == 222 || orderEntity.status == 111) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("已接单，等待货主挑选司机");
        } else if (orderEntity.status == 22) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("货主已给您派单，请等待货主给您发送接货地址");
            // For status 22, the owner panel, the contact and receiver panels and the
            // order_assigned_text action all appear only once startAddress is non-empty.
            if (!StringUtil.isNullOrEmpty(orderEntity.startAddress)) {
                rellayOwnerDetail.setVisibility(View.VISIBLE);
                tvOwnerName.setText(orderEntity.contactName);
                tvLocation.setText(orderEntity.startAddress);
                tvOrderAssigned.setVisibility(View.VISIBLE);
                initReceiverDetailData();
            }
        } else if (orderEntity.status == 4) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("运输中");
            rellayOwnerDetail.setVisibility(View.VISIBLE);
            tvOwnerName.setText(orderEntity.contactName);
            tvLocation.setText(orderEntity.startAddress);
            initReceiverDetailData();
            btnOrderReceipt.setVisibility(View.VISIBLE);
        } else if (orderEntity.status == 5) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("货已送达，等待货主确认");
            rellayOwnerDetail.setVisibility(View.VISIBLE);
            tvOwnerName.setText(orderEntity.contactName);
            tvLocation.setText(orderEntity.startAddress);
            initReceiverDetailData();
        } else if (orderEntity.status == 6) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("订单待支付");
            rellayOwnerDetail.setVisibility(View.VISIBLE);
            tvOwnerName.setText(orderEntity.contactName);
            tvLocation.setText(orderEntity.startAddress);
            initReceiverDetailData();
        } else if (orderEntity.status == 7) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("订单已支付");
            rellayOwnerDetail.setVisibility(View.VISIBLE);
            tvOwnerName.setText(orderEntity.contactName);
            tvLocation.setText(orderEntity.startAddress);
            initReceiverDetailData();
        } else if (orderEntity.status == -1) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("订单已取消");
        } else if (orderEntity.status == 3) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("货主已给您派单，请尽快接收货物");
            if (!StringUtil.isNullOrEmpty(orderEntity.startAddress)) {
                rellayOwnerDetail.setVisibility(View.VISIBLE);
                tvOwnerName.setText(orderEntity.contactName);
                tvLocation.setText(orderEntity.startAddress);
                initReceiverDetailData();
            }
            tvOrderAssigned.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirming the dialog sends the driver to the verification flow or to the profile screen,
     * then dismisses the dialog. Cancelling is left to ConfirmVerifyDialog.
     */
    private void showVerifyDialog() {
        final ConfirmVerifyDialog dialog = new ConfirmVerifyDialog(OrderDetailActivity.this);
        dialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                Intent intent = null;
                // With no driver info, or no validate data, the first verification screen opens
                // with no extras.
                if (driverInfoEntity == null || driverInfoEntity.validate == null) {
                    intent = getIntent(VerifyDriverDetail1Activity.class);
                    startActivity(intent);
                    dialog.dismiss();
                } else {
                    // The choice of screen depends on CommonUtil.verifyUserStatus. A false result
                    // restarts verification; otherwise the profile screen opens.
                    if (!CommonUtil.verifyUserStatus(driverInfoEntity)) {
                        intent = getIntent(VerifyDriverDetail1Activity.class);
                    } else {
                        intent = getIntent(UserProfileActivity.class);
                    }
                    if (intent != null) {
                        // The id, type 2 and the driver object are attached only when the driver
                        // has a non-empty id. Otherwise the screen opens with no extras.
                        if (!StringUtil.isNullOrEmpty(driverInfoEntity.id)) {
                            intent.putExtra("id", driverInfoEntity.id);
                            intent.putExtra("type", 2);
                            intent.putExtra("driver", driverInfoEntity);
                        }
                        startActivity(intent);
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @OnClick({R.id.back_btn, R.id.order_assigned_text, R.id.order_confirm_btn, R.id.order_receipt_btn,
            R.id.order_no_assigned_btn, R.id.order_assigned_btn, R.id.delivery_order_detail_call_btn,
            R.id.delivery_order_detail_location_rellay, R.id.delivery_order_publish_issuer_rellay,
            R.id.order_detail_contact_phone_call, R.id.order_detail_receiver_phone_call})
    public void click(View view) {
        // Every id in the @OnClick list has a case, so no click falls through unhandled.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.delivery_order_detail_call_btn:
                if (orderDetail != null && orderDetail.company != null &&
                        !StringUtil.isNullOrEmpty(orderDetail.company.contactPhone)) {
                    CommonUtil.callNumber(orderDetail.company.contactPhone, mActivity);
                }
                break;
            case R.id.delivery_order_detail_location_rellay:
                // The GPS check comes before the permission check. Either failure returns early
                // with a toast or the settings dialog, and no request is sent.
                if (!initGPS()) {
                    ToastUtil.showToast("请打开GPS定位");
                    return;
                }
                if (!initLocationPermission()) {
                    showRequestPermission();
                    return;
                }
                Intent mapIntent = getIntent(OrderDetailMapActivity.class);
                mapIntent.putExtra("order", orderEntity);
                startActivity(mapIntent);
                break;
            case R.id.delivery_order_publish_issuer_rellay:
                if (orderDetail != null && orderDetail.company != null) {
                    Intent ownerIntent = getIntent(OwnerDetailActivity.class);
                    ownerIntent.putExtra("companyId", orderDetail.company.id);
                    startActivity(ownerIntent);
                }
                break;
            case R.id.order_assigned_text:
                if (!initGPS()) {
                    ToastUtil.showToast("请打开GPS定位");
                    return;
                }
                if (!initLocationPermission()) {
                    showRequestPermission();
                    return;
                }
                showLoadingDialog();
                ((DeliveryOrderDetailPresenter) mPresenter).orderReceive("{\"orderId\":\"" + orderId + "\"}");
                break;
            case R.id.order_no_assigned_btn:
                showLoadingDialog();
                ((DeliveryOrderDetailPresenter) mPresenter).orderConfirm("{\"orderId\":\"" + orderId + "\",\"status\":-1}", -1);
                break;
            case R.id.order_confirm_btn:
                if (!initGPS()) {
                    ToastUtil.showToast("请打开GPS定位");
                    return;
                }
                if (!initLocationPermission()) {
                    showRequestPermission();
                    return;
                }
                // A driver whose info has not loaded, or whose status is not 1, gets the verify
                // dialog instead of confirming.
                if (driverInfoEntity == null || driverInfoEntity.status != 1) {
                    showVerifyDialog();
                } else if (orderEntity != null) {
                    // A positive price is accepted directly. Otherwise the driver must first offer
                    // a price in SetOfferPriceActivity, and a RESULT_OK from that screen (request
                    // 100) reloads the order.
                    if (orderEntity.price > 0) {
                        showLoadingDialog();
                        ((DeliveryOrderDetailPresenter) mPresenter).orderConfirm("{\"orderId\":\"" + orderId + "\",\"status\":1}", 1);
                    } else {
                        Intent intent = getIntent(SetOfferPriceActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivityForResult(intent, 100);
                    }
                }
                break;
            // Same accept-or-offer logic as order_confirm_btn, except that the driver status is
            // not checked here.
            case R.id.order_assigned_btn:
                if (!initGPS()) {
                    ToastUtil.showToast("请打开GPS定位");
                    return;
                }
                if (!initLocationPermission()) {
                    showRequestPermission();
                    return;
                }
                if (orderEntity != null) {
                    if (orderEntity.price > 0) {
                        showLoadingDialog();
                        ((DeliveryOrderDetailPresenter) mPresenter).orderConfirm("{\"orderId\":\"" + orderId + "\",\"status\":1}", 1);
                    } else {
                        Intent intent = getIntent(SetOfferPriceActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivityForResult(intent, 100);
                    }
                }
                break;
            case R.id.order_receipt_btn:
                if (!initGPS()) {
                    ToastUtil.showToast("请打开GPS定位");
                    return;
                }
                if (!initLocationPermission()) {
                    showRequestPermission();
                    return;
                }
                // Request code 200. A RESULT_OK from the signing screen reloads the order, opens
                // the type 3 tips screen and uploads the location.
                Intent intent = getIntent(UserSignActivity.class);
                intent.putExtra("order", orderEntity);
                startActivityForResult(intent, 200);
                break;
            case R.id.order_detail_contact_phone_call:
                // These two call cases read orderDetail.order, the same object as orderEntity, and
                // dial only when the phone number is non-empty.
                if (orderDetail != null && orderDetail.order != null &&
                        !StringUtil.isNullOrEmpty(orderDetail.order.contactPhone)) {
                    CommonUtil.callNumber(orderDetail.order.contactPhone, mActivity);
                }
                break;
            case R.id.order_detail_receiver_phone_call:
                if (orderDetail != null && orderDetail.order != null &&
                        !StringUtil.isNullOrEmpty(orderDetail.order.receivePhone)) {
                    CommonUtil.callNumber(orderDetail.order.receivePhone, mActivity);
                }
                break;
        }
    }

    @Override
    public void responseGetOrderDetail(ResponseEntity responseEntity) {
        hideLoadingDialog();
        // A null response means the detail could not be loaded, so the screen closes instead of
        // showing empty data.
        if (responseEntity == null) {
            ToastUtil.showToast("请求错误");
            finish();
        } else {
            // A category of "info" is treated as success; any other category shows the server
            // message and closes the screen. results is cast to DeliveryOrderListEntity, so the
            // presenter must put that type there.
            if (responseEntity.category.equals("info")) {
                orderDetail = (DeliveryOrderListEntity) responseEntity.results;
                orderEntity = orderDetail.order;
                initOrderData();
            } else {
                ToastUtil.showToast(responseEntity.message);
                finish();
            }
        }
    }

    @Override
    public void responseOrderConfirm(ResponseEntity responseEntity, int status) {
        hideLoadingDialog();
        if (responseEntity != null) {
            if (responseEntity.category.equals("info")) {
                // Both action groups are hidden at once, so they cannot be tapped again while the
                // reload for status 1 is still running.
                linlayBottom.setVisibility(View.GONE);
                btnOrderConfirm.setVisibility(View.GONE);
                if (status == 1) {
                    getOrderDetail();
                    ((DeliveryOrderDetailPresenter) mPresenter).uploadLocation();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                ToastUtil.showToast(responseEntity.message);
            }
        } else {
            ToastUtil.showToast("请求错误");
        }
    }

    @Override
    public void responseOrderReceive(ResponseEntity responseEntity) {
        hideLoadingDialog();
        if (responseEntity != null) {
            if (responseEntity.category.equals("info")) {
                // The pickup action is hidden straight away. The reload that follows redraws the
                // screen for the new status.
                tvOrderAssigned.setVisibility(View.GONE);
                ToastUtil.showToast("已接货");
                getOrderDetail();
                // The tips screen with type 2 opens on top while the reload and location upload go
                // on for this screen.
                Intent intent = getIntent(OrderDetailTipsActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                ((DeliveryOrderDetailPresenter) mPresenter).uploadLocation();

            } else {
                ToastUtil.showToast(responseEntity.message);
            }
        } else {
            ToastUtil.showToast("请求错误");
        }
    }

    /**
     * With greenrobot EventBus 2, a method named onEventMainThread is delivered on the main
     * thread, so touching views here is allowed. Only events of type 2 trigger a reload.
     */
    public void onEventMainThread(RefreshCompanyDetailEntity entity) {
        if (entity.type == 2) {
            getOrderDetail();
        }
    }

    @Override
    public void responseGetDriverInfo(DriverInfoEntity driverInfoEntity) {
        this.driverInfoEntity = driverInfoEntity;
        // Tracing starts with the driver's car number only when info arrived; a null result just
        // leaves driverInfoEntity null.
        if (driverInfoEntity != null)
            initTraceStarted(driverInfoEntity.carNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 comes from SetOfferPriceActivity and 200 from UserSignActivity. Any non-OK result
        // leaves the screen unchanged.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                getOrderDetail();
            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                getOrderDetail();
                Intent intent = getIntent(OrderDetailTipsActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                ((DeliveryOrderDetailPresenter) mPresenter).uploadLocation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true only when the GPS provider itself is enabled. Network-based location alone does
     * not pass.
     */
    private boolean initGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Only ACCESS_COARSE_LOCATION is checked. Nothing asks for it at runtime here; a denial leads
     * to showRequestPermission, which points the user to the app's settings page.
     */
    private boolean initLocationPermission() {
        int permission = ContextCompat.checkSelfPermission(OrderDetailActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    private void initTraceStarted(String carNo) {
        MyApplication.getInstance().startTrace(carNo);
    }

    private void showRequestPermission() {
        RequestPermissionDialog dialog = new RequestPermissionDialog(mActivity);
        dialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                startActivity(getAppDetailSettingIntent());
            }
        });
        dialog.show();
    }

    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK launches the settings screen as its own task, outside this app's
        // back stack.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use the application-details settings action with a package: URI. The
        // older branch opens the Settings app's InstalledAppDetails component with the package
        // name as an extra.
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

}
