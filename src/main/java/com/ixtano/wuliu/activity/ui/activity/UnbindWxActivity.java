/*
 * Runs the wxUnbind request after SMS verification of the phone number passed in the intent. The
 * user confirms a dialog to request a code, then enters the code and commits. Both network calls
 * go through the CommonUtil service with a MyCallback whose tag, 20 for the code and 10 for the
 * unbind, selects the branch in responseSuccess and responseFail. A successful unbind logs the
 * user out and returns home, while a successfully sent code locks the send button for 60 seconds.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

public class UnbindWxActivity extends BaseActivity implements MyCallBackListener {
    @Bind(R.id.login_user_vcode)
    EditText etVCode;
    @Bind(R.id.login_send_vcode_btn)
    TextView btnSendVCode;
    @Bind(R.id.commit_btn)
    TextView btnCommit;
    private CountDownTimer countDownTimer;
    /**
     * Taken from the "phone" intent extra. It is used both for the masked number in the dialog and
     * as the target of the SMS request.
     */
    private String phone;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        // Commit stays disabled until the code field holds at least one character; the watcher
        // checks this again after every edit.
        btnCommit.setEnabled(false);
        etVCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnCommit.setEnabled(s.length() > 0);
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_unbind_wx;
    }

    private void unbindWx() {
        // Repeats the watcher's length check, so an empty code shows a toast instead of sending a
        // request.
        if (etVCode.getText().length() <= 0) {
            ToastUtil.showToast("请输入验证码！");
        } else {
            showLoadingDialog();
            JSONObject json = new JSONObject();
            json.put("validateCode", etVCode.getText().toString());
            CommonUtil.getService().wxUnbind(json).enqueue(new MyCallback(10, this, JSONObject.class));
        }
    }

    private void requestSendVCode() {
        // Disabled before the request so it cannot be sent twice. responseFail re-enables it,
        // while a successful send passes control of it to the countdown.
        btnSendVCode.setEnabled(false);
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        CommonUtil.getService().getVCode(json).enqueue(new MyCallback(20, this, Boolean.class));
    }

    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.login_send_vcode_btn})
    public void btnClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                unbindWx();
                break;
            case R.id.login_send_vcode_btn:
                // Nothing is sent until the user confirms, and the phone number is shown masked by
                // StringUtil.
                new AlertDialog.Builder(UnbindWxActivity.this).setMessage("将向手机号" + StringUtil.getMaskPhoneStr(phone) + "发送短信验证码")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestSendVCode();
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            default:
                break;
        }
    }

    private void startVCodeCountDown() {
        btnSendVCode.setBackgroundResource(R.drawable.gray_btn_bg);
        btnSendVCode.setEnabled(false);
        // Runs for 60 s in 1 s ticks. With 42 500 ms left, the label reads 42s because the
        // division truncates.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendVCode.setText(millisUntilFinished / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                // Returns the send button to the state it had before the first request.
                btnSendVCode.setEnabled(true);
                btnSendVCode.setText("获取验证码");
                btnSendVCode.setBackgroundResource(R.drawable.blue_btn_bg);
            }
        }.start();
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        hideLoadingDialog();
        if (tag == 10) {
            ToastUtil.showToast("解绑成功！");
            // The session is cleared before jumping home, so home opens logged out.
            UserSp.sharedInstance().userLogout();
            CommonUtil.jumpToHome(this,0);
        }
        if (tag == 20) {
            ToastUtil.showToast("验证码已发送");
            startVCodeCountDown();
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        hideLoadingDialog();
        if (tag == 10) {
            ToastUtil.showToast(message);
        }
        if (tag == 20) {
            ToastUtil.showToast("验证码发送错误");
            // Lets the user retry, since requestSendVCode disabled the button.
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
