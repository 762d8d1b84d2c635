/*
 * Shows one oil station taken from the intent extra "oilStation": its picture, name, phone,
 * address with distance, and a list of fuel prices. It also lets the user go back, dial the
 * station or open a map. An OilStationPriceEntity posted on the default EventBus reaches onEvent
 * while the activity is registered, between bindView and onDestroy. That price leads to the
 * payment screen, to pay-password setup when none is set, or to a closed-station dialog.
 * responseSuccess and responseFail implement the callback interface and close the loading dialog.
 */
package com.ixtano.wuliu.activity.ui.activity.oil;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.model.OilStationItemEntity;
import com.ixtano.wuliu.activity.model.OilStationPriceEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.OilPriceListHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class OilStationDetailActivity extends BaseActivity implements MyCallBackListener {

    @Bind(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.list_recyclerview)
    RecyclerView recyclerView;

    /**
     * Station passed in by the caller; when the extra is missing it stays null and bindView leaves
     * the views unfilled.
     */
    private OilStationItemEntity mData;

    @Override
    public int getContentLayout() {
        return R.layout.activity_oil_station_detail;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Pairs with unregister in onDestroy; onEvent receives posted prices only between the two
        // calls.
        EventBus.getDefault().register(this);
        mData = (OilStationItemEntity) getIntent().getSerializableExtra("oilStation");
        if (mData != null){
            FrescoUtil.loadUrl(mData.stationPic,ivIcon);
            tvTitle.setText(mData.stationName);
            tvPhone.setText("联系电话："+mData.phone);
            // mData.distance+"" turns the number into text, so a distance of 3.5 becomes "3.5"
            // between the address piece and "km"; getColorStr combines the pieces with the orange
            // colour resource.
            tvAddress.setText(CommonUtil.getColorStr(1, R.color.orange_ff,mData.addressDetail + ",距离您", mData.distance+"", "km"));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            BaseRecyclerAdapter<OilStationPriceEntity> mAdapter = new BaseRecyclerAdapter<>(mData.prices, R.layout.adapter_oil_price_list, OilPriceListHolder.class);
            // The adapter gets the same station state string that showPayAlert checks before
            // allowing payment.
            mAdapter.setmType(mData.state);
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this handler by its name and parameter type; a null price is ignored.
     */
    public void onEvent(OilStationPriceEntity price) {
        if (price != null) {
            showPayAlert(price);
        }
    }

    private void showPayAlert(OilStationPriceEntity price) {
        // State "1" allows payment and any other value shows the closed-station dialog. isPayPwd
        // above zero means a pay password exists, so the price and station travel to
        // OilPaymentActivity as the serializable extras "price" and "station". Otherwise the user
        // is sent to PaymentSetPwdActivity first.
        if (mData.state.equals("1")) {
            if (UserSp.sharedInstance().isPayPwd > 0) {
                Intent newpage = new Intent(this, OilPaymentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("price", price);
                bundle.putSerializable("station",mData);
                newpage.putExtras(bundle);
                startActivity(newpage);
            } else {
                Intent newpage = new Intent(this, PaymentSetPwdActivity.class);
                startActivity(newpage);
            }
        }else{
            new AlertDialog.Builder(this).setMessage("当前油站已停业，不能支付！！").setNegativeButton("知道了",null).show();
        }
    }

    @OnClick({R.id.back_btn,R.id.btn_navigation,R.id.btn_call})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_call:
                // Dials the station's phone through CommonUtil using this activity as context.
                CommonUtil.callNumber(mData.phone, this);
                break;
            case R.id.btn_navigation:
                try {
                    // Builds a URI such as geo:31.2,121.5?q= followed by the address. If no
                    // installed app handles ACTION_VIEW for it, startActivity throws
                    // ActivityNotFoundException and a toast asks the user to install a map app.
                    Uri mUri = Uri.parse("geo:" + mData.latitude + "," + mData.longitude + "?q=" + mData.addressDetail);
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    startActivity(mIntent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast("请安装地图软件");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        // Every response closes the loading dialog; tag 10 adds a payment-success toast.
        hideLoadingDialog();
        if (tag == 10){
            ToastUtil.showToast("支付成功");
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        // Any failure closes the dialog and shows the message the callback received.
        hideLoadingDialog();
        ToastUtil.showToast(message);
    }
}
