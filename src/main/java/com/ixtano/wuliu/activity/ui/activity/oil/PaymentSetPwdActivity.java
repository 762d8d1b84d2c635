/*
 * Lets the user set a six-digit pay password, confirmed by a verification code sent to the phone
 * stored in UserSp. The send-code button posts that phone to sendVCode with tag 20, and the
 * confirm button posts the code and password to updatePayPwd with tag 10. Both requests report
 * back through responseSuccess and responseFail. A tag-20 success starts a 60-second countdown on
 * the button, a tag-10 success records the pay password and closes the screen, and onDestroy
 * cancels any running countdown.
 */
package com.ixtano.wuliu.activity.ui.activity.oil;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

public class PaymentSetPwdActivity extends BaseActivity implements MyCallBackListener {

    @Bind(R.id.et_vcode)
    EditText etVcode;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.btn_get_code)
    TextView btnSendVCode;

    private CountDownTimer countDownTimer;

    @Override
    public int getContentLayout() {
        return R.layout.activity_payment_set_pwd;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        tvPhone.setText(UserSp.sharedInstance().phone);
    }

    @OnClick({R.id.back_btn, R.id.btn_confirm,R.id.btn_get_code})
    void btnClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_get_code:
                // Disabled before the request so repeated taps cannot send more codes; it is
                // enabled again after a failed send or when the countdown ends.
                btnSendVCode.setEnabled(false);
                JSONObject json = new JSONObject();
                json.put("phone",UserSp.sharedInstance().phone);
                CommonUtil.getService().sendVCode(json).enqueue(new MyCallback(20,this,Boolean.class));
                break;
            case R.id.btn_confirm:
                setPassword();
                break;
            default:
                break;
        }
    }

    private void setPassword() {
        // The code only needs to be non-empty and is sent untrimmed. The password is trimmed and
        // must be exactly six characters: " 123456 " is sent as "123456", while "12345 " trims to
        // five and is rejected.
        if (etVcode.getText().toString().length() <= 0){
            ToastUtil.showToast("请输入验证码");
        }else if(etPassword.getText().toString().trim().length() != 6){
            ToastUtil.showToast("请设置六位密码");
        }else{
            JSONObject json = new JSONObject();
            json.put("validateCode",etVcode.getText().toString());
            json.put("payPwd",etPassword.getText().toString().trim());
            // The dialog is shown only for this request; both response methods hide it.
            showLoadingDialog();
            CommonUtil.getService().updatePayPwd(json).enqueue(new MyCallback(10,this,String.class));
        }
    }

    private void startVCodeCountDown() {
        btnSendVCode.setEnabled(false);
        // Runs 60 s with 1 s ticks, and onTick shows whole seconds left, so 59500 ms remaining
        // displays "59s后重新发送". onFinish restores the label and re-enables the button.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                btnSendVCode.setText(millisUntilFinished / 1000 + "s后重新发送");
            }

            public void onFinish() {
                btnSendVCode.setEnabled(true);
                btnSendVCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        hideLoadingDialog();
        // Sets isPayPwd to 1 and persists it; OilStationDetailActivity checks this value before
        // opening payment.
        if (tag == 10) {
            ToastUtil.showToast("设置成功");
            UserSp.sharedInstance().isPayPwd = 1;
            UserSp.sharedInstance().saveToPreference();
            finish();
        }
        // Shows the server's message and starts the countdown, which keeps the button disabled
        // until it ends.
        if (tag == 20){
            ToastUtil.showToast(response.message);
            startVCodeCountDown();
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        hideLoadingDialog();
        ToastUtil.showToast(message);
        if (tag == 20) {
            // let the user request the code again after a failed send
            btnSendVCode.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code's countdown ends with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
