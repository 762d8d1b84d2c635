/*
 * Recharge screen: the user enters an amount and taps Alipay or WeChat, and the presenter requests
 * a payment order from the server. The reply comes back through responseAlipay or responseWechat,
 * which hand the order to that payment SDK. The Alipay result returns through mHandler on the main
 * thread. WeChat completion is read from the static isWXPayment flag, which this class only checks
 * and clears in onResume. Either success sets RESULT_OK and closes the screen. The "type" extra
 * also picks the layout: 1 shows tabs that switch between bank account details and the online
 * payment section.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.PayResult;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.db.entity.WechatPaymentEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.SelectPaymentMethodPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.ISelectPaymentMethodView;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class SelectPaymentMethodActivity extends BaseActivity implements ISelectPaymentMethodView {

    @Bind(R.id.select_payment2_price)
    EditText etPaymentPrice;

    @Bind(R.id.select_payment1_bank_name)
    TextView tvBankName;

    @Bind(R.id.select_payment1_bank_no)
    TextView tvBankNo;

    @Bind(R.id.select_payment1_tab1)
    TextView btnTab1;

    @Bind(R.id.select_payment1_tab2)
    TextView btnTab2;

    @Bind(R.id.select_payment_tab_linlay)
    LinearLayout linlayTab;

    @Bind(R.id.select_payment1_linlay)
    LinearLayout linlayPayment1;

    @Bind(R.id.select_payment2_linlay)
    LinearLayout linlayPayment2;

    /**
     * 账户类型，为 1 时显示选项卡与银行账户信息
     */
    private int type;

    /**
     * May be null; bindView then leaves the bank name and number empty.
     */
    private UserAccountEntity accountEntity;

    /**
     * "ali" or "wx", set just before requestCommit; it stays null until a payment row is tapped.
     */
    private String paymentType;

    @Override
    public int getContentLayout() {
        return R.layout.activity_select_payment_method;
    }

    @Override
    public BasePresenter getPresenter() {
        return new SelectPaymentMethodPresenter();
    }

    @Override
    public void getIntentValue() {
        type = getIntent().getIntExtra("type", 0);
        accountEntity = (UserAccountEntity) getIntent().getSerializableExtra("account");
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // For type 1, tab1 starts selected (a disabled tab marks the active one) and the online
        // payment section is hidden; any other type hides the tabs and the bank section, so only
        // online payment remains.
        if (type == 1) {
            btnTab1.setEnabled(false);
            btnTab2.setEnabled(true);
            linlayPayment2.setVisibility(View.GONE);
            if (accountEntity != null) {
                tvBankName.setText("户名：" + accountEntity.accountName);
                tvBankNo.setText(accountEntity.subAccount);
            }
        } else {
            linlayTab.setVisibility(View.GONE);
            linlayPayment1.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.back_btn, R.id.select_payment1_tab1, R.id.select_payment1_tab2,
            R.id.select_payment_method_alipay_rellay, R.id.select_payment_method_weixin_rellay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.select_payment1_tab1:
                // The two tabs are mutually exclusive: the selected one is disabled and the other
                // section is hidden.
                btnTab1.setEnabled(false);
                btnTab2.setEnabled(true);
                linlayPayment1.setVisibility(View.VISIBLE);
                linlayPayment2.setVisibility(View.GONE);
                break;
            case R.id.select_payment1_tab2:
                btnTab1.setEnabled(true);
                btnTab2.setEnabled(false);
                linlayPayment1.setVisibility(View.GONE);
                linlayPayment2.setVisibility(View.VISIBLE);
                break;
            case R.id.select_payment_method_alipay_rellay://支付宝支付
                paymentType = "ali";
                requestCommit();
                break;
            case R.id.select_payment_method_weixin_rellay://微信支付
                paymentType = "wx";
                requestCommit();
                break;
        }
    }


    private void requestCommit() {
        // The amount is sent as the raw text from the field; only emptiness is checked.
        String price = etPaymentPrice.getText().toString();

        if (StringUtil.isNullOrEmpty(paymentType)) {
            ToastUtil.showToast("请选择支付方式");
        } else if (StringUtil.isNullOrEmpty(price)) {
            ToastUtil.showToast("请输入充值金额");
        } else {
            // The body is built by string concatenation with price and type both quoted, e.g.
            // price 50 and type 1 give {"type":"wx","price":"50","accountType":"1"}.
            if (paymentType.equals("wx")) {
                showLoadingDialog();
                ((SelectPaymentMethodPresenter) mPresenter).requestWechatPayment("{\"type\":\"wx\",\"price\":\""
                        + price + "\",\"accountType\":\""
                        + type + "\"}");
            } else if (paymentType.equals("ali")) {
                showLoadingDialog();
                ((SelectPaymentMethodPresenter) mPresenter).requestAliPayment("{\"type\":\"ali\",\"price\":\""
                        + price + "\",\"accountType\":\""
                        + type + "\"}");
            }
        }
    }

    @Override
    public void responseAlipay(String response) {
        // The server response is the Alipay order string; payV2 blocks until payment ends, so it
        // runs on a new thread and the result map is posted to mHandler as what 1.
        hideLoadingDialog();
        final String orderInfo = response;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SelectPaymentMethodActivity.this);
                // The true argument asks the SDK to show its own loading UI while paying.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void responseWechat(WechatPaymentEntity wechatPaymentEntity) {
        hideLoadingDialog();
        // The API object is kept in the api field and registered with the app id before the
        // install check and sendReq.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // 检测是否安装微信
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("没有安装微信应用");
        } else {
            // Fields are copied from the server's prepay entity; packageValue is fixed and the
            // timestamp is turned into a string.
            PayReq request = new PayReq();
            request.appId = wechatPaymentEntity.appid;
            request.partnerId = wechatPaymentEntity.partnerid;
            request.prepayId = wechatPaymentEntity.prepayId;
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wechatPaymentEntity.noncestr;
            request.timeStamp = wechatPaymentEntity.timestamp + "";
            request.sign = wechatPaymentEntity.sign;
            api.sendReq(request);
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there and can show toasts and finish the
     * screen.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    // A status other than 9000 leaves the screen open without a message.
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("充值成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before finishing, so it is used once and does not carry over to a
        // later instance.
        if (isWXPayment) {
            isWXPayment = false;
            ToastUtil.showToast("充值成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    IWXAPI api;

    /**
     * Static, so every instance of this activity shares it.
     */
    public static boolean isWXPayment;

}
