/*
 * Resets a password by phone. The user asks for an SMS code, which locks the send button for a
 * 60-second countdown, then submits the phone and code through the presenter. Results come back to
 * responseSendVCode and responseResetPassword, which show a toast and close the screen after a
 * successful reset.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.ResetPasswordPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IResetPasswordView;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

public class ResetPasswordActivity extends BaseActivity implements IResetPasswordView {

    @Bind(R.id.login_user_phone)
    EditText etUserName;
    @Bind(R.id.login_user_vcode)
    EditText etVCode;
    @Bind(R.id.login_send_vcode_btn)
    TextView btnSendVCode;

    /**
     * Holds the running countdown so onDestroy can cancel it; it is null until the first code
     * request.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getContentLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    public BasePresenter getPresenter() {
        return new ResetPasswordPresenter();
    }

    /**
     * Nothing to prepare here, because the views and click routing come from the annotated fields
     * and the click method.
     */
    @Override
    public void bindView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.login_send_vcode_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                requestResetPassword();
                break;
            case R.id.login_send_vcode_btn:
                requestSendVCode();
                break;

        }
    }


    @Override
    public void responseSendVCode(boolean isSuccess) {
        hideLoadingDialog();
        if (!isSuccess) {
            ToastUtil.showToast("验证码发送失败!");
        } else {
            ToastUtil.showToast("验证码已发送");

        }
    }

    @Override
    public void responseResetPassword(ResponseEntity responseEntity) {
        hideLoadingDialog();
        if (responseEntity == null) {
            ToastUtil.showToast("请求错误");
        } else if (responseEntity.category.equals("info")) {
            ToastUtil.showToast("密码重置成功,新密码会以短信形式发送到您的手机");
            finish();
        } else {
            ToastUtil.showToast(responseEntity.message);
        }
    }

    /**
     * 发送验证码
     */
    private void requestSendVCode() {
        String userPhone = etUserName.getText().toString();

        if (!StringUtil.isNullOrEmpty(userPhone)) {
            // The countdown starts before the request is sent and runs whatever the result, so the
            // button stays locked for the full 60 s even if sending fails.
            startVCodeCountDown();
            // For example, phone 123 gives {"phone":"123"}.
            String param = "{\"phone\":\"" + userPhone + "\"}";
            ((ResetPasswordPresenter)mPresenter).sendVCode(param);
        } else {
            ToastUtil.showToast("请输入手机号码");
        }
    }

    private void startVCodeCountDown() {
        btnSendVCode.setBackgroundResource(R.drawable.gray_btn_bg);
        btnSendVCode.setEnabled(false);
        // Runs 60000 ms with a tick every 1000 ms; a tick with 45300 ms left shows 45s because the
        // integer division drops the remainder.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                btnSendVCode.setText(millisUntilFinished / 1000 + "s后重新发送");
            }

            // On finish the button is enabled, relabelled and given the blue background again,
            // undoing the gray, disabled state set above.
            public void onFinish() {
                btnSendVCode.setEnabled(true);
                btnSendVCode.setText("获取验证码");
                btnSendVCode.setBackgroundResource(R.drawable.blue_btn_bg);
            }
        }.start();
    }


    private void requestResetPassword() {
        String phone = etUserName.getText().toString();
        String vcode = etVCode.getText().toString();

        // Checks run in order, so with both fields empty only the phone prompt appears, and the
        // loading dialog shows only once both fields are filled.
        if (StringUtil.isNullOrEmpty(phone)) {
            ToastUtil.showToast("请输入手机号码");
        } else if (StringUtil.isNullOrEmpty(vcode)) {
            ToastUtil.showToast("请输入验证码");
        } else {
            showLoadingDialog();
            LoginEntity loginEntity = new LoginEntity();
            loginEntity.phone = phone;
            loginEntity.validateCode = vcode;
            ((ResetPasswordPresenter)mPresenter).resetPassword(loginEntity);
        }

    }

    /**
     * countDownTimer is null if no code was ever requested, hence the check before cancel.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code's countdown ends with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
