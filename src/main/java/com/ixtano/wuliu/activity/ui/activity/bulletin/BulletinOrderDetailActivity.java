/*
 * Shows one delivery order's details and lets the user act on it. The order id comes from the
 * launching intent, and again from any later intent; getOrderDetail sends it as JSON through the
 * presenter, and responseOrderDetail stores the returned entity in orderDetail and redraws the
 * views through initData. click dispatches every tap by view id: it opens the receipt upload
 * screen, the cancel dialog, a phone call, a map app route or a zoomed receipt image, and it
 * ignores everything but back until a detail has loaded. A cancel also goes through the presenter,
 * and on success responseCancelOrder reloads the detail and posts a refresh event.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.BulletinDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.eventbus.RefreshMainEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.BulletinDetailPresenter;
import com.ixtano.wuliu.activity.ui.activity.ZoomImageActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.dialog.UserCancelDeliveryOrderDialog;
import com.ixtano.wuliu.activity.ui.viewInterface.IBulletinDetailView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.io.File;
import java.net.URISyntaxException;

/**
 * 运单详情
 */
public class BulletinOrderDetailActivity extends BaseActivity implements IBulletinDetailView {
    /**
     * These fields are package-private because the view binder in this package assigns them
     * directly, by these names.
     */
    @Bind(R.id.delivery_order_detail_starting_point_area)
    TextView tvStartingPointArea;//始发地
    @Bind(R.id.delivery_order_starting_point_city)
    TextView tvStartingPointCity;//始发地省份
    @Bind(R.id.delivery_order_detail_density)
    TextView tvDistance;//距离
    @Bind(R.id.delivery_order_detail_ending_point_area)
    TextView tvEndingPointArea;//目的地
    @Bind(R.id.delivery_order_ending_point_city)
    TextView tvEndingPointCity;//目的地省份
    @Bind(R.id.delivery_order_detail_create_date)
    TextView tvCreateDate;
    @Bind(R.id.delivery_order_detail_goodtype)
    TextView tvGoodType;//运送货物
    @Bind(R.id.delivery_order_detail_cargo_load_time)
    TextView tvLoadTime;
    @Bind(R.id.bulletin_detail_contact_name)
    TextView tvContactName;//联系人
    @Bind(R.id.bulletin_detail_contact_address)
    TextView tvStartAddress;//地址
    @Bind(R.id.bulletin_detail_receiver_name)
    TextView tvReceiveName;//收货人
    @Bind(R.id.bulletin_detail_receiver_address)
    TextView tvEndAddress;//收货地址
    @Bind(R.id.delivery_order_detail_remark)
    TextView tvRemark;//其他说明
    @Bind(R.id.delivery_order_detail_price)
    TextView tvPrice;//价格
    @Bind(R.id.delivery_order_tips_text)
    TextView tvOrderTips;//订单状态
    @Bind(R.id.delivery_order_detail_orderno)
    TextView tvOrderNo;//订单号
    /**
     * Wrapper row for the cancel reason. initData hides it on each load and shows it again only
     * when the order carries a cancel remark.
     */
    @Bind(R.id.demand_detail_cancelremark)
    RelativeLayout rellayCancelRemark;
    @Bind(R.id.delivery_order_detail_cancelremark)
    TextView tvCancelRemark;
    @Bind(R.id.demand_detail_rejectremark)
    RelativeLayout rellayRejectRemark;
    @Bind(R.id.delivery_order_detail_rejectremark)
    TextView tvRejectRemark;
    /**
     * Holds the amount breakdown. initData shows it only for statuses 4, 5, 55 and 57.
     */
    @Bind(R.id.ll_amount_container)
    LinearLayout llAmountContainer;
    @Bind(R.id.delivery_order_detail_realprice)
    TextView tvRealPrice;
    @Bind(R.id.delivery_order_detail_sumprice)
    TextView tvSumPrice;
    @Bind(R.id.delivery_order_detail_car_no)
    TextView tvCarNo;
    @Bind(R.id.delivery_order_driver)
    TextView tvDriver;
    /**
     * Shown only when the order has a receipt path.
     */
    @Bind(R.id.ll_sign_container)
    LinearLayout llSignContainer;
    @Bind(R.id.tv_card)
    TextView tvCardNo;
    @Bind(R.id.user_sign_img)
    SimpleDraweeView userSignImg;//签收单
    @Bind(R.id.btn_resign1)
    TextView btnResign1;
    @Bind(R.id.btn_resign2)
    TextView btnResign2;
    @Bind(R.id.tv_uploader)
    TextView tvUploader;
    @Bind(R.id.delivery_order_detail_settlement)
    TextView tvSettlement;//结算标准
    @Bind(R.id.delivery_order_detail_odd)
    TextView tvOdd;//尾差
    @Bind(R.id.delivery_order_detail_loseWeight)
    TextView tvLoseWeight;//损耗
    @Bind(R.id.delivery_order_detail_fixedfee)
    TextView tvFixedFee;//固定费用标准
    @Bind(R.id.delivery_order_detail_amount1)
    TextView tvAmount1;
    @Bind(R.id.delivery_order_detail_amount2)
    TextView tvAmount2;
    @Bind(R.id.delivery_order_detail_amount3)
    TextView tvAmount3;
    @Bind(R.id.delivery_order_detail_amount4)
    TextView tvAmount4;
    @Bind(R.id.delivery_order_detail_amount5)
    TextView tvAmount5;
    @Bind(R.id.delivery_order_detail_amount1_remark)
    TextView tvAmount1Remark;
    @Bind(R.id.delivery_order_detail_amount2_remark)
    TextView tvAmount2Remark;
    @Bind(R.id.delivery_order_detail_amount3_remark)
    TextView tvAmount3Remark;
    @Bind(R.id.delivery_order_detail_amount4_remark)
    TextView tvAmount4Remark;
    @Bind(R.id.delivery_order_detail_amount5_remark)
    TextView tvAmount5Remark;
    @Bind(R.id.delivery_order_detail_pay_cycle_rellay)
    RelativeLayout rlPayCycle;
    @Bind(R.id.tv_pay_cycle)
    TextView tvPayCycle;//账期
    @Bind(R.id.cancel_btn)
    TextView btnCancel;
    @Bind(R.id.commit_btn)
    TextView btnCommit;

    /**
     * Read from the intent's orderId extra. While it is null or empty, neither the detail request
     * nor the cancel request is sent.
     */
    private String orderId;
    /**
     * Stays null until the first non-null detail response; until then click ignores all but back.
     */
    BulletinDetailEntity orderDetail;//运单详情

    @Override
    public int getContentLayout() {
        return R.layout.activity_bulletin_order_detail;
    }

    /**
     * Only the orderId extra is read. A launch without it leaves orderId null, so no detail is
     * ever requested.
     */
    @Override
    public void getIntentValue() {
        this.orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public BasePresenter getPresenter() {
        // getOrderDetail and the cancel callback cast mPresenter to BulletinDetailPresenter, so
        // they rely on this type.
        return new BulletinDetailPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Starts the load first. The views are filled later, when responseOrderDetail runs
        // initData.
        getOrderDetail();
        // The underline flag is added to the paint's own flags. These two addresses are click
        // targets in click.
        tvStartAddress.getPaint().setFlags(tvStartAddress.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvEndAddress.getPaint().setFlags(tvEndAddress.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the orderId read on the next line
        // comes from it rather than from the intent that first launched the activity.
        setIntent(intent);
        this.orderId = getIntent().getStringExtra("orderId");
        getOrderDetail();
    }

    private void getOrderDetail() {
        // With no order id, neither the loading dialog nor the request is started, and the screen
        // keeps its layout defaults.
        if (!StringUtil.isNullOrEmpty(orderId)) {
            // The loading dialog opened here is hidden in responseOrderDetail whether or not an
            // entity came back.
            showLoadingDialog();
            ((BulletinDetailPresenter) mPresenter).getOrderDetail("{\"orderId\":\"" + orderId + "\"}");
        }
    }

    /**
     * Reads orderDetail.order, its startArea, endArea and distance without null checks, so all of
     * them must be present. It is only called from responseOrderDetail, after that method checks
     * the entity itself for null.
     */
    private void initData() {
        // initData runs again after every reload. Both action buttons, the remark rows and the
        // amount block therefore start hidden, and only the branches below show them again.
        btnCommit.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        rellayCancelRemark.setVisibility(View.GONE);
        rellayRejectRemark.setVisibility(View.GONE);
        llAmountContainer.setVisibility(View.GONE);
        tvOrderNo.setText("运单号：" + orderDetail.order.orderNo);
        tvLoadTime.setText(orderDetail.order.createDt);
        // The goods text is the name followed by the type in parentheses, so name coal and type
        // lump give coal(lump).
        tvGoodType.setText(orderDetail.order.goodsName + "(" + orderDetail.order.goodsType + ")");

        //订单取消原因
        if (!StringUtil.isNullOrEmpty(orderDetail.order.cancelRemark)) {
            rellayCancelRemark.setVisibility(View.VISIBLE);
            tvCancelRemark.setText(orderDetail.order.cancelRemark);
        }
        //账期
        if (StringUtil.isNullOrEmpty(orderDetail.order.billingCycleString)) {
            rlPayCycle.setVisibility(View.GONE);
        } else {
            rlPayCycle.setVisibility(View.VISIBLE);
            tvPayCycle.setText(orderDetail.order.billingCycleString);
        }

        tvStartAddress.setText(orderDetail.order.startAddress);//装货地址
        tvEndAddress.setText(orderDetail.order.endAddress);//卸货地址
        tvContactName.setText(orderDetail.order.contactName);
        tvReceiveName.setText(orderDetail.order.receiveName);
        tvRemark.setText(orderDetail.order.remark);//备注

        tvStartingPointArea.setText(orderDetail.order.startTag);
        tvEndingPointArea.setText(orderDetail.order.endTag);
        // Only the province of each end's area object is shown in the city views.
        tvStartingPointCity.setText(orderDetail.order.startArea.getProvince());
        tvEndingPointCity.setText(orderDetail.order.endArea.getProvince());
        tvCreateDate.setText(orderDetail.order.pastTime);
        // The unit price is shown between ￥ and 元/吨, so 120 gives ￥120元/吨.
        tvPrice.setText("￥" + orderDetail.order.unitPrice + "元/吨");//运费标准
        // The distance is divided by 1000 before the km suffix is added. Whether the result prints
        // as a whole or a decimal number follows the field's numeric type.
        tvDistance.setText(orderDetail.order.distance.distance / 1000 + "km");
        tvSettlement.setText(orderDetail.settlementStandard);
        tvFixedFee.setText(orderDetail.fixFeeRemark);
        tvOdd.setText(orderDetail.amountOdd);
        tvLoseWeight.setText(orderDetail.loseWeight);
        // Amounts 1 and 5 print as they are, while amounts 2, 3 and 4 get a leading minus sign
        // added as text, so an amount2 of 50 reads -50.
        tvAmount1.setText(orderDetail.order.amount1 + "");
        tvAmount2.setText("-" + orderDetail.order.amount2);
        tvAmount3.setText("-" + orderDetail.order.amount3);
        tvAmount4.setText("-" + orderDetail.order.amount4);
        tvAmount5.setText(orderDetail.order.amount5 + "");
        tvAmount1Remark.setText(orderDetail.order.amountRemark1);
        tvAmount2Remark.setText(orderDetail.order.amountRemark2);
        tvAmount3Remark.setText(orderDetail.order.amountRemark3);
        tvAmount4Remark.setText(orderDetail.order.amountRemark4);
        tvAmount5Remark.setText(orderDetail.order.amountRemark5);
        // The real fare text comes from amount7.
        tvRealPrice.setText(orderDetail.order.amount7 + "");//实际运费
        tvSumPrice.setText(orderDetail.order.sumPrice + "");//总运费
        // The driver text is the name followed by the phone in parentheses; the phone is passed
        // through StringUtil.getMaskPhoneStr first.
        tvDriver.setText(orderDetail.order.driverName + "(" + StringUtil.getMaskPhoneStr(orderDetail.order.driverPhone) + ")");
        tvCarNo.setText(orderDetail.order.driverCarNo);

        // These receipt controls are hidden before the receipt branch so a reload never keeps them
        // visible from an earlier status.
        btnResign1.setVisibility(View.GONE);
        btnResign2.setVisibility(View.GONE);
        tvUploader.setVisibility(View.GONE);

        // The receipt block appears only when a receipt path exists. Inside it, status 3 shows the
        // reject reason and both resign buttons, and any other status shows the uploader instead.
        if (!StringUtil.isNullOrEmpty(orderDetail.order.receiptPath)) {//签收单路径
            llSignContainer.setVisibility(View.VISIBLE);
            tvCardNo.setText(orderDetail.order.getCardStr());
            FrescoUtil.loadUrl(orderDetail.order.receiptPath, userSignImg);
            // The reject row is shown only here, so a status-3 order without a receipt path keeps
            // that row hidden, though the tip text still carries the reject remark.
            if (orderDetail.order.status == 3) {//审核不通过原因
                if (!StringUtil.isNullOrEmpty(orderDetail.order.rejectRemark)) {
                    rellayRejectRemark.setVisibility(View.VISIBLE);
                    tvRejectRemark.setText(orderDetail.order.rejectRemark);
                }
                btnResign2.setVisibility(View.VISIBLE);
                btnResign1.setVisibility(View.VISIBLE);
            } else {
                // Both the visibility and the text depend on uploadedBy being non-empty, so an
                // empty value hides the view and leaves its text unchanged.
                tvUploader.setVisibility(StringUtil.isNullOrEmpty(orderDetail.order.uploadedBy) ? View.GONE : View.VISIBLE);
                if (!StringUtil.isNullOrEmpty(orderDetail.order.uploadedBy)) {//上传人
                    tvUploader.setText(orderDetail.order.uploadedBy);
                    // The view's selected state is set when the uploader text contains 货主 and
                    // cleared otherwise.
                    tvUploader.setSelected(orderDetail.order.uploadedBy.contains("货主"));
                }
            }
        } else {
            llSignContainer.setVisibility(View.GONE);
        }

        // Status drives the tip text and the buttons: statuses 1 and 3 show commit and cancel,
        // statuses 4, 5, 55 and 57 show the amount block, and statuses 2 and -1 only set the tip.
        // Any other status leaves the tip text from the earlier load or the layout.
        if (orderDetail.order.status == 1) {//运输中
            tvOrderTips.setText("运输中");
            btnCommit.setVisibility(View.VISIBLE);
            btnCommit.setText("上传回单");
            btnCancel.setVisibility(View.VISIBLE);
        } else if (orderDetail.order.status == 2) {//已提交上传回单，审核中
            tvOrderTips.setText("回单已上传，请等待货主审核");

        } else if (orderDetail.order.status == 3) {//审核不通过
            // The tip is the reject remark followed by a request to upload again.
            tvOrderTips.setText(orderDetail.order.rejectRemark + "，请重新上传");
            btnCommit.setVisibility(View.VISIBLE);
            btnCommit.setText("重新上传回单");
            btnCancel.setVisibility(View.VISIBLE);
        } else if (orderDetail.order.status == 4) {//待支付
            tvOrderTips.setText("待支付");
            llAmountContainer.setVisibility(View.VISIBLE);
        } else if (orderDetail.order.status == 5) {//已支付
            tvOrderTips.setText("已支付");
            llAmountContainer.setVisibility(View.VISIBLE);
        } else if (orderDetail.order.status == 55 || orderDetail.order.status == 57) {//支付中
            tvOrderTips.setText("支付中");
            llAmountContainer.setVisibility(View.VISIBLE);
        } else if (orderDetail.order.status == -1) {//已取消
            tvOrderTips.setText("已取消");
        }
    }

    /**
     * The annotation lists the same ten ids that the view binder attaches listeners to, and all of
     * them reach this one method.
     */
    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.cancel_btn,
            R.id.btn_resign1, R.id.btn_resign2,
            R.id.bulletin_detail_call_btn1, R.id.bulletin_detail_contact_address,
            R.id.bulletin_detail_call_btn2, R.id.bulletin_detail_receiver_address,
            R.id.user_sign_img})
    public void click(View view) {
        // Until a detail has arrived only back does anything.
        if (orderDetail == null && view.getId() != R.id.back_btn)
            return;
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Both resign buttons fall through to commit. All three open the receipt upload screen
            // with the whole order as a serializable extra, plus its id, its bulletin id and the
            // reOrder flag.
            case R.id.btn_resign1://重新上传回单
            case R.id.btn_resign2:
            case R.id.commit_btn://上传回单
                if (orderDetail.order != null) {
                    Intent intent = getIntent(BulletinSignActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", orderDetail.order);
                    intent.putExtras(bundle);
                    // This is the order's own id field, not the activity's orderId read from the
                    // intent.
                    intent.putExtra("orderId", orderDetail.order.id);
                    intent.putExtra("bulletinId", orderDetail.order.bulletinId);
                    intent.putExtra("reOrder", orderDetail.reOrder);
                    startActivity(intent);
                }
                break;
            // Cancel does not read orderDetail.order, because getOrderCancel only needs the
            // activity's orderId.
            case R.id.cancel_btn://取消订单
                getOrderCancel();
                break;
            // Each call button dials its matching phone through CommonUtil: the contact phone for
            // button 1, the receiver phone for button 2.
            case R.id.bulletin_detail_call_btn1:
                if (orderDetail.order != null)
                    CommonUtil.callNumber(orderDetail.order.contactPhone, mActivity);
                break;
            // Tapping the start address opens a sheet built from selectOptions. Index 0 routes in
            // one map app and index 1 in the other; index 2, the cancel entry, only closes the
            // sheet.
            case R.id.bulletin_detail_contact_address://定位 起始地
                Dialog dialog = LayoutUtil.alertSheet(this, selectOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The coordinates come from the detail entity itself, while the address
                        // text comes from its order.
                        if (which == 0) {
                            setUpGaodeAppByMine(
                                    orderDetail.startLatitude,//起始地纬度
                                    orderDetail.startLongitude,//起始地经度
                                    orderDetail.order.startAddress);//起始地地址
                        }
                        if (which == 1) {
                            setUpBaiduAPPByMine(
                                    orderDetail.startLatitude,
                                    orderDetail.startLongitude,
                                    orderDetail.order.startAddress);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.bulletin_detail_call_btn2:
                if (orderDetail.order != null)
                    CommonUtil.callNumber(orderDetail.order.receivePhone, mActivity);
                break;
            // The receiver address uses the same sheet, but passes the end coordinates and the end
            // address.
            case R.id.bulletin_detail_receiver_address://定位 目的地
                dialog = LayoutUtil.alertSheet(this, selectOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            setUpGaodeAppByMine(
                                    orderDetail.endLatitude,//目的地纬度
                                    orderDetail.endLongitude,//目的地经度
                                    orderDetail.order.endAddress);//目的地地址
                        }
                        if (which == 1) {
                            setUpBaiduAPPByMine(
                                    orderDetail.endLatitude,
                                    orderDetail.endLongitude,
                                    orderDetail.order.endAddress);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.user_sign_img://签收单查看大图
                Intent intent = getIntent(ZoomImageActivity.class);
                intent.putExtra("path", orderDetail.order.receiptPath);//签收单地址
                startActivity(intent);
                break;
        }
    }

    /*********************** 取消订单 start ***********************/
    private void getOrderCancel() {
        // mDialog is final so the confirm listener can read the typed reason from it once the user
        // confirms.
        final UserCancelDeliveryOrderDialog mDialog = new UserCancelDeliveryOrderDialog(this);
        mDialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                // The dialog closes first, and the request is sent only when orderId is set. The
                // loading dialog shown here is hidden by responseCancelOrder on failure, or by the
                // reload's response on success.
                dialog.cancel();
                if (!StringUtil.isNullOrEmpty(orderId)) {
                    // JSONObject.quote wraps the reason in quotes and escapes it, so a reason
                    // containing quotes or backslashes still yields a valid JSON string value.
                    showLoadingDialog();
                    ((BulletinDetailPresenter) mPresenter).ownerCancelOrder(
                            "{\"orderId\":\"" + orderId + "\"," +
                                    "\"remark\":" + JSONObject.quote(mDialog.getReason()) + "}");
                }
            }
        });
        mDialog.show();
    }


    /**
     * A null entity only hides the loading dialog; the previous orderDetail and the views stay as
     * they were.
     */
    @Override
    public void responseOrderDetail(BulletinDetailEntity entity) {
        hideLoadingDialog();
        if (entity != null) {
            orderDetail = entity;
            initData();
        }
    }

    @Override
    public void responseCancelOrder(ResponseEntity responseEntity) {
        // Success means a non-null response whose category is info. Anything else hides the dialog
        // and shows the response's message, or a generic error text when the response is null.
        if (responseEntity == null || !responseEntity.category.equals("info")) {
            hideLoadingDialog();
            ToastUtil.showToast(responseEntity == null ? "请求错误" : responseEntity.message);
            return;
        }
        ToastUtil.showToast("取消运单成功!");
        // On success the loading dialog stays up, because getOrderDetail shows it again and
        // responseOrderDetail hides it when the fresh detail arrives.
        getOrderDetail();
        // Posted on the default EventBus so subscribers elsewhere can refresh after the cancel.
        EventBus.getDefault().post(new RefreshMainEntity());
    }

    /*********************** 定位 start ***********************/
    private String[] selectOptions = new String[]{"高德地图", "百度地图", "取消"};


    /**
     * 调用高德APP地图,展示路线
     *
     * @param lat     终点纬度
     * @param lon     终点经度
     * @param address 终点名称
     */
    void setUpGaodeAppByMine(double lat, double lon, String address) {

        try {

            // The destination latitude, longitude and name are spliced into the route URI text,
            // the name encoded. Intent.getIntent parses it, so text it cannot parse throws
            // URISyntaxException and nothing is launched.
            Intent intent = Intent.getIntent("androidamap://route?" + "sourceApplication=示例应用&sname=我的位置&dlat="
                    + lat + "&dlon=" + lon + "&dname=" + Uri.encode(address) + "&dev=0&m=0&t=0");

            // The map app is started only when its package passes isInstallByread; otherwise a
            // toast says it is not installed.
            if (isInstallByread("com.autonavi.minimap")) {
                startActivity(intent);
            } else {
                ToastUtil.showToast("没有安装高德地图");
            }

        } catch (URISyntaxException e) {
            // A parse failure is only printed to the log, and the user sees no message.
            e.printStackTrace();
        }
    }


    /**
     * 调用百度APP地图,按地址展示路线
     *
     * @param lat     纬度
     * @param lon     经度
     * @param address 地址
     */
    void setUpBaiduAPPByMine(double lat, double lon, String address) {

        try {
            // This intent: URI names the scheme and target package in its #Intent fragment. The
            // destination is the address text, encoded.
            Intent intent = Intent.getIntent("intent://map/direction?origin=我的位置&destination="
                    + Uri.encode(address) + "&mode=driving&src=示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

            // Same check as the other map call, using this app's package name.
            if (isInstallByread("com.baidu.BaiduMap")) {
                startActivity(intent);
            } else {
                ToastUtil.showToast("没有安装百度地图");
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * 检测地图应用是否安装
     *
     * @param packagename 应用包名
     * @return 应用数据目录存在时为 true
     */
    private boolean isInstallByread(String packagename) {
        // Returns true when the path made of /data/data/ and the package name exists, so
        // com.baidu.BaiduMap is checked as /data/data/com.baidu.BaiduMap.
        return new File("/data/data/" + packagename).exists();
    }
}
