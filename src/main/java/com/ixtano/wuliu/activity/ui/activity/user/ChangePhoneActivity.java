/*
 * Two requests share the MyCallBackListener methods and are told apart by tag. Sending a code
 * disables the send button until a failure re-enables it or, after success, the 60-second
 * countdown ends. The change request keeps the number it sent in newPhone, and that kept value,
 * not the field's current text, is written to UserSp when the change succeeds. The countdown is
 * cancelled in onDestroy.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

/**
 * Moves the account to a new phone number. The SMS code goes to the new number
 * (account/updatepsvc {"phone"}); account/updatephone {"phone","validateCode"} makes the change.
 * Results come back by tag: 10 for the change, 20 for sending the code.
 */
public class ChangePhoneActivity extends BaseActivity implements MyCallBackListener, View.OnClickListener {

    private EditText etPhone;
    private EditText etVCode;
    private TextView btnSendVCode;
    /**
     * Number sent with the change request, kept so that editing the field afterwards cannot change
     * what is saved.
     */
    private String newPhone;
    /**
     * Null until a code has been sent successfully.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_old_phone)).setText("当前手机号：" + StringUtil.getMaskPhoneStr(getIntent().getStringExtra("phone")));
        etPhone = (EditText) findViewById(R.id.et_phone);
        etVCode = (EditText) findViewById(R.id.login_user_vcode);
        btnSendVCode = (TextView) findViewById(R.id.login_send_vcode_btn);
        btnSendVCode.setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.login_send_vcode_btn:
                if (etPhone.getText().length() == 0) {
                    ToastUtil.showToast("请输入新手机号");
                } else {
                    // Disabled before the request to block repeat sends while it is in flight.
                    btnSendVCode.setEnabled(false);
                    JSONObject json = new JSONObject();
                    json.put("phone", etPhone.getText().toString());
                    // No loading dialog here; the disabled button is the only sign of progress.
                    CommonUtil.getService().getChangePhoneVCode(json).enqueue(new MyCallback(20, this, String.class));
                }
                break;
            case R.id.commit_btn:
                if (etPhone.getText().length() == 0) {
                    ToastUtil.showToast("请输入新手机号");
                } else if (etVCode.getText().length() == 0) {
                    ToastUtil.showToast("请输入验证码");
                } else {
                    showLoadingDialog();
                    // Captured at send time for responseSuccess to store.
                    newPhone = etPhone.getText().toString();
                    JSONObject json = new JSONObject();
                    json.put("phone", newPhone);
                    json.put("validateCode", etVCode.getText().toString());
                    CommonUtil.getService().changePhone(json).enqueue(new MyCallback(10, this, String.class));
                }
                break;
        }
    }

    private void startVCodeCountDown() {
        // Sixty seconds with one-second ticks; the label uses integer division of the remaining
        // milliseconds, so 42500 ms left shows 42s.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendVCode.setText(millisUntilFinished / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                btnSendVCode.setEnabled(true);
                btnSendVCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        // Called for both tags, though only the change request opened the dialog.
        hideLoadingDialog();
        if (tag == 10) {
            // Both UserSp phone fields take the new number before saving.
            UserSp.sharedInstance().UserPhone = newPhone;
            UserSp.sharedInstance().phone = newPhone;
            UserSp.sharedInstance().saveToPreference();
            ToastUtil.showToast("手机号已更换");
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showToast("验证码已发送");
            // The countdown starts only after the server confirms, so a failed send never locks
            // the button for a minute.
            startVCodeCountDown();
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        hideLoadingDialog();
        ToastUtil.showToast(message);
        // Only a failed send re-enables the button; a failed change leaves any running countdown
        // alone.
        if (tag == 20) {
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
