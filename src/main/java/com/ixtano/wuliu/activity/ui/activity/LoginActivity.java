/*
 * Runs a login screen with two modes, chosen by loginType: 1 logs in with a phone number and a
 * verification code, plus an optional new password and recommender phone; 2 logs in with a phone
 * number and a password. Button clicks go through click, which validates the inputs, builds a
 * LoginEntity and passes it to the LoginPresenter held in mPresenter. The presenter answers
 * through the ILoginView callbacks. A successful login stores the session in UserSp, posts a
 * LoginEvent and closes the screen. A single TextWatcher keeps the commit button enabled only
 * while the current mode's two required fields are non-empty.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.eventbus.LoginEvent;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.LoginPresenter;
import com.ixtano.wuliu.activity.ui.activity.shop.WebViewActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.ILoginView;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity implements ILoginView {

    @Bind(R.id.commit_btn)
    TextView btnCommit;
    @Bind(R.id.login_user_phone)
    EditText etUserName;
    @Bind(R.id.login_user_phone_password)
    EditText etUserName2;
    @Bind(R.id.login_user_password)
    EditText etUserPassword;
    @Bind(R.id.login_user_vcode)
    EditText etVCode;
    @Bind(R.id.et_origin_pwd)
    EditText etOriginPwd;
    @Bind(R.id.login_recommander_phone)
    EditText etRecommandPhone;
    @Bind(R.id.login_send_vcode_btn)
    public TextView btnSendVCode;
    @Bind(R.id.login_user_icon)
    public SimpleDraweeView ivUserIcon;
    @Bind(R.id.login_user_vcode_linlay)
    public LinearLayout linlayLoginVCode;
    @Bind(R.id.login_user_password_linlay)
    public LinearLayout linlayLoginPassword;
    @Bind(R.id.login_type_btn_vcode)
    public TextView btnLoginVCode;
    @Bind(R.id.login_type_btn_password)
    public TextView btnLoginPassword;
    @Bind(R.id.reset_password_btn)
    public TextView btnResetPwd;
    @Bind(R.id.ll_recommand)
    LinearLayout llRecommand;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    /**
     * 1 means verification-code mode and 2 means password mode. It is set only in changeLoginType,
     * and bindView sets it to 1 before any input can arrive.
     */
    private int loginType;
    /**
     * Kept so that onDestroy can cancel it. It stays null until responseGetVCode first reports
     * success.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public BasePresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void bindView(final Bundle savedInstanceState) {
        // Restores the agreement checkbox from the persisted flag, which the login requests set to
        // true once all their checks pass.
        cbAgree.setChecked(UserSp.sharedInstance().isAgree);
        changeLoginType(1);
        // The watcher runs only when text changes, so the commit button's starting state has to be
        // set here. Both fields of mode 1 are then still unchecked.
        btnCommit.setEnabled(false);
        // Only the four required fields are watched. etOriginPwd and etRecommandPhone are optional
        // and do not affect whether commit is enabled.
        etUserName.addTextChangedListener(watcher);
        etVCode.addTextChangedListener(watcher);
        etUserName2.addTextChangedListener(watcher);
        etUserPassword.addTextChangedListener(watcher);
    }

    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.login_send_vcode_btn, R.id.login_type_btn_vcode, R.id.login_type_btn_password, R.id.btn_protocol, R.id.reset_password_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.login_send_vcode_btn:
                requestSendVCode();
                break;
            case R.id.commit_btn:
                // Commit reads the current mode to choose the request. Any loginType other than 1
                // is treated as password mode.
                if (loginType == 1)
                    requestLoginVCode();
                else
                    requestLoginPassword();
                break;
            case R.id.login_type_btn_vcode:
                changeLoginType(1);
                break;
            case R.id.login_type_btn_password:
                changeLoginType(2);
                break;
            case R.id.btn_protocol:
                Intent intent = getIntent(WebViewActivity.class);
                intent.putExtra("type", 6);
                startActivity(intent);
                break;
            case R.id.reset_password_btn:
                startActivity(getIntent(ResetPasswordActivity.class));
                break;
        }
    }

    /**
     * Keeps the phone number typed in one mode when switching to the other. For example, typing a
     * number into etUserName2 in password mode and then tapping the code-mode button copies it
     * into etUserName. The disabled tab button marks the active mode, and the reset-password
     * button appears only in password mode.
     */
    private void changeLoginType(int type) {
        // Assigned before the setText calls below because setText fires the watcher. The commit
        // button is then recomputed for the new mode, not the old one.
        loginType = type;
        if (type == 1) {
            String phone = etUserName2.getText().toString();
            etUserName.setText(phone);
            btnLoginVCode.setEnabled(false);
            btnLoginPassword.setEnabled(true);
            linlayLoginVCode.setVisibility(View.VISIBLE);
            linlayLoginPassword.setVisibility(View.GONE);
            btnResetPwd.setVisibility(View.GONE);
        } else {
            String phone = etUserName.getText().toString();
            etUserName2.setText(phone);
            btnLoginVCode.setEnabled(true);
            btnLoginPassword.setEnabled(false);
            linlayLoginVCode.setVisibility(View.GONE);
            linlayLoginPassword.setVisibility(View.VISIBLE);
            btnResetPwd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a 60 000 ms countdown that ticks every 1 000 ms. Each tick shows the whole seconds
     * left, found by integer division, so 59 400 ms shows 59. The timer is started and stored in
     * countDownTimer in one expression.
     */
    private void startVCodeCountDown() {
        btnSendVCode.setBackgroundResource(R.drawable.gray_btn_bg);
        // The button stays disabled for the whole countdown. onFinish re-enables it and restores
        // its text and blue background.
        btnSendVCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendVCode.setText(millisUntilFinished / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                btnSendVCode.setEnabled(true);
                btnSendVCode.setText("获取验证码");
                btnSendVCode.setBackgroundResource(R.drawable.blue_btn_bg);
            }
        }.start();
    }

    /**
     * Validates in a fixed order, and the first failure shows a toast and stops: phone, code,
     * agreement checkbox, then the optional password. Only when every check passes is the
     * agreement saved, the loading dialog shown and the request sent.
     */
    private void requestLoginVCode() {
        String userPhone = etUserName.getText().toString();
        String vcode = etVCode.getText().toString();
        if (StringUtil.isNullOrEmpty(userPhone)) {
            ToastUtil.showToast("请输入手机号码");
            return;
        }
        if (StringUtil.isNullOrEmpty(vcode)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (!cbAgree.isChecked()){
            ToastUtil.showToast("请同意软件使用协议");
            return;
        }
        // An empty etOriginPwd is allowed and anything from 1 to 5 characters is rejected. For
        // example, "abc" has length 3, which satisfies both conditions and stops here, while
        // "abcdef" passes.
        if (etOriginPwd.getText().toString().length() > 0 && etOriginPwd.getText().toString().length() < 6) {
            ToastUtil.showToast("密码不能少于6位");
            return;
        }
        UserSp.sharedInstance().isAgree = true;
        UserSp.sharedInstance().saveToPreference();
        showLoadingDialog();
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.phone = userPhone;
        loginEntity.validateCode = vcode;
        loginEntity.password = etOriginPwd.getText().toString();
        // The password and recommender fields are sent even when empty, as empty strings.
        loginEntity.recommanderNo = etRecommandPhone.getText().toString();
        ((LoginPresenter) mPresenter).login(loginEntity);
    }

    /**
     * Password mode reads etUserName2 and etUserPassword. The LoginEntity it builds sets only
     * phone and password, leaving validateCode and recommanderNo unset.
     */
    private void requestLoginPassword() {
        String userPhone = etUserName2.getText().toString();
        String password = etUserPassword.getText().toString();
        if (StringUtil.isNullOrEmpty(userPhone)) {
            ToastUtil.showToast("请输入手机号码");
            return;
        }
        if (StringUtil.isNullOrEmpty(password)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        if (!cbAgree.isChecked()){
            ToastUtil.showToast("请同意软件使用协议");
            return;
        }
        UserSp.sharedInstance().isAgree = true;
        showLoadingDialog();
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.phone = userPhone;
        loginEntity.password = password;
        ((LoginPresenter) mPresenter).login(loginEntity);
    }

    /**
     * Reads the phone from etUserName, the code-mode field. The send button is disabled before the
     * request goes out. The response callbacks re-enable it on failure, and otherwise the
     * countdown's onFinish does.
     */
    private void requestSendVCode() {
        String userPhone = etUserName.getText().toString();
        if (StringUtil.isNullOrEmpty(userPhone)) {
            ToastUtil.showToast("请输入手机号码");
            return;
        }
        btnSendVCode.setEnabled(false);
        // build the body with a JSON serializer so the phone text is escaped
        JSONObject body = new JSONObject();
        body.put("phone", userPhone);
        ((LoginPresenter) mPresenter).sendVCode(body.toJSONString());
    }

    @Override
    public void responseLogin(ResponseEntity responseEntity) {
        // A null response, or one without results, shows a generic failure toast. The results
        // check comes first, so the cast below never sees null.
        if (responseEntity == null || responseEntity.results == null) {
            ToastUtil.showToast("登录失败");
            hideLoadingDialog();
            return;
        }
        // Only category "info" means success. The presenter has typed the results as a
        // LoginEntity, which holds the session fields.
        if (responseEntity.category.equals("info")) {
            LoginEntity loginEntity = (LoginEntity) responseEntity.results;
            UserSp userSp = UserSp.sharedInstance();
            userSp.apiKey = loginEntity.apiKey;
            userSp.apiSecurity = loginEntity.apiSecurity;
            userSp.uid = loginEntity.uid;
            // The refresh token is stored in the Token field of UserSp.
            userSp.Token = loginEntity.refreshToken;
            userSp.UserPhone = loginEntity.phone;
            userSp.RealName = loginEntity.realName;
            userSp.saveToPreference();
            // Lets other screens that subscribe to LoginEvent react to the new session before this
            // one closes.
            EventBus.getDefault().post(new LoginEvent());
            finish();
        } else {
            ToastUtil.showToast(responseEntity.message);
            hideLoadingDialog();
        }
    }

    @Override
    public void responseSendVCode(boolean isSuccess) {
        hideLoadingDialog();
        // On failure the send button is re-enabled so the user can request another code.
        if (!isSuccess) {
            btnSendVCode.setEnabled(true);
            ToastUtil.showToast("验证码发送失败!");
        } else
            ToastUtil.showToast("验证码已发送");
    }

    /**
     * On success starts the resend countdown and shows the recommender row only for an
     * unregistered number: registed false makes llRecommand VISIBLE, and true hides it.
     */
    @Override
    public void responseGetVCode(boolean isSuccess, boolean registed) {
        hideLoadingDialog();
        if (!isSuccess) {
            btnSendVCode.setEnabled(true);
            ToastUtil.showToast("验证码发送失败!");
        } else {
            startVCodeCountDown();
            ToastUtil.showToast("验证码已发送");
            llRecommand.setVisibility(registed ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shared by the four required fields. Whichever field changed, it re-checks the whole
     * condition, so one method covers both modes.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // && binds tighter than ||, so each mode's pair is tested as a group. For example,
            // with loginType 2, a filled etUserName2 and an empty etUserPassword, the first group
            // is false because the mode is not 1 and the second fails on the password, so commit
            // stays disabled.
            btnCommit.setEnabled(loginType == 1 && etVCode.getText().length() > 0 && etUserName.getText().length() > 0
                    || loginType == 2 && etUserName2.getText().length() > 0 && etUserPassword.getText().length() > 0);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code's countdown ends with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
