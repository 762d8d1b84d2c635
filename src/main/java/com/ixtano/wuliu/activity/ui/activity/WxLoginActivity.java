/*
 * Drives a login screen that takes a phone number and SMS code, with a WeChat sign-in path. A
 * WeChat tap either reuses the stored refresh token or starts an SDK auth request whose code comes
 * back as a WxLoginEvent on EventBus; either way the token JSON is saved and passed on to the
 * server's wxAppLogin. The server either logs the user in or answers 40003, which shows the phone
 * form and keeps the WeChat identity in loginEntity for the later commit. Send-code results arrive
 * through responseSuccess or responseFail with tag 10. A successful login stores credentials in
 * UserSp, posts LoginEvent and closes the screen.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.eventbus.LoginEvent;
import com.ixtano.wuliu.activity.db.eventbus.WxLoginEvent;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.LoginPresenter;
import com.ixtano.wuliu.activity.ui.activity.shop.WebViewActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WxLoginActivity extends BaseActivity implements MyCallBackListener {

    @Bind(R.id.ll_validate)
    LinearLayout llValidate;

    @Bind(R.id.ll_wx_auth)
    LinearLayout llWxAuth;

    @Bind(R.id.login_user_phone)
    EditText etUserName;

    @Bind(R.id.login_user_vcode)
    EditText etVCode;

    @Bind(R.id.et_origin_pwd)
    EditText etOriginPwd;

    @Bind(R.id.login_recommander_phone)
    EditText etRecommandPhone;

    @Bind(R.id.login_send_vcode_btn)
    TextView btnSendVCode;

    @Bind(R.id.ll_recommand)
    LinearLayout llRecommand;

    @Bind(R.id.commit_btn)
    TextView btnCommit;

    @Bind(R.id.cb_agree)
    CheckBox cbAgree;

    private CountDownTimer countDownTimer;

    /**
     * Shared between the WeChat lookup and the phone commit: wxLogin fills its WeChat fields on
     * code 40003, and requestLoginVCode adds the phone fields and sends this same object.
     */
    LoginEntity loginEntity = new LoginEntity();

    @Override
    public BasePresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Registration lets onEvent receive WxLoginEvent and is undone in onDestroy. The commit
        // button starts disabled and is enabled only while the code field holds at least one
        // character, so clearing the code greys it again.
        EventBus.getDefault().register(this);
        btnCommit.setEnabled(false);
        etVCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnCommit.setEnabled(editable.length() > 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The code's countdown ends with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wx_login;
    }

    @OnClick({R.id.commit_btn, R.id.btn_back, R.id.login_send_vcode_btn, R.id.btn_close, R.id.btn_protocol,
            R.id.btn_wx_login, R.id.btn_phone_login})
    public void btnClicked(View view) {
        // commit_btn sends the phone login and send-code requests an SMS code. The protocol button
        // opens WebViewActivity with type 6, and phone login starts LoginActivity, then closes
        // this screen.
        switch (view.getId()) {
            case R.id.commit_btn:
                requestLoginVCode();
                break;
            case R.id.btn_close:
            case R.id.btn_back:
                finish();
                break;
            case R.id.login_send_vcode_btn:
                requestSendVCode();
                break;
            case R.id.btn_protocol:
                Intent intent = getIntent(WebViewActivity.class);
                intent.putExtra("type", 6);
                startActivity(intent);
                break;
            case R.id.btn_wx_login:
                doAuth();
                break;
            case R.id.btn_phone_login:
                startActivity(getIntent(LoginActivity.class));
                finish();
                break;
        }
    }

    private void requestSendVCode() {
        String userPhone = etUserName.getText().toString();
        if (StringUtil.isNullOrEmpty(userPhone)) {
            ToastUtil.showToast("请输入手机号码");
        } else {
            // Disabled before the request so it cannot be sent twice. responseFail re-enables it,
            // and on success startVCodeCountDown keeps it disabled for 60 seconds. Tag 10 is the
            // value responseSuccess and responseFail test for.
            btnSendVCode.setEnabled(false);
            JSONObject json = new JSONObject();
            json.put("phone", userPhone);
            CommonUtil.getService().getVCode(json).enqueue(new MyCallback(10, this, Boolean.class));
        }
    }

    private void doAuth() {
        // With no saved refresh token the full SDK auth runs; otherwise the stored token is
        // exchanged for a new one without prompting the user.
        if (StringUtil.isNullOrEmpty(UserSp.sharedInstance().refreshToken))
            getCode();
        else
            refreshToken();
    }

    /**
     * EventBus calls this by its method name and parameter type; the auth code carried in the
     * event is exchanged for an access token.
     */
    public void onEvent(WxLoginEvent event) {
        getAccessToken(event.code);
    }

    /**
     * Static, so it outlives this activity instance; it is replaced on each getCode call.
     */
    public static IWXAPI api;

    private void getCode() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // If the app is not installed, no request is sent and the user only sees a toast.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("没有安装微信应用");
        } else {
            api.registerApp("YOUR_WX_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    private void refreshToken() {
        CommonUtil.getWxService().refreshWxToken("YOUR_WX_APP_ID",
                "refresh_token", UserSp.sharedInstance().refreshToken)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call,
                                           Response<JSONObject> response) {
                        // Refresh and first-token responses both go through processWxToken, so an
                        // error reply to a refresh restarts the full auth there.
                        processWxToken(response.body());
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        ToastUtil.showToast("微信授权失败");
                    }
                });
    }

    private void getAccessToken(String code) {
        CommonUtil.getWxService().getWxToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code,
                "authorization_code")
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        processWxToken(response.body());
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        ToastUtil.showToast("微信授权失败");
                    }
                });
    }

    private void wxLogin(String body) {
        showLoadingDialog();
        CommonUtil.getService().wxAppLogin(body).enqueue(
                new Callback<ResponseEntity<JSONObject>>() {
                    @Override
                    public void onResponse(Call<ResponseEntity<JSONObject>> call,
                                           Response<ResponseEntity<JSONObject>> response) {
                        hideLoadingDialog();
                        // Code 40003 keeps the WeChat identity from results in loginEntity with
                        // bindType 2 and shows the phone form, so the user finishes through
                        // commit. Code 10000 logs in, and any other code shows the server's
                        // message.
                        if (response.body() == null) {
                            ToastUtil.showToast("请求错误");
                        } else if (response.body().code.equals("40003")) {
                            resetView();
                            loginEntity.openId = response.body().results.getString("openid");
                            loginEntity.unionId = response.body().results.getString("unionid");
                            loginEntity.wxAvatar = response.body().results.getString("avatar");
                            loginEntity.wxNickname = response.body().results.getString("nickname");
                            loginEntity.bindType = "2";
                        } else if (response.body().code.equals("10000")) {
                            processLoginResult(response.body().results);
                        } else
                            ToastUtil.showToast(response.body().message);
                    }

                    @Override
                    public void onFailure(Call<ResponseEntity<JSONObject>> call, Throwable t) {
                        hideLoadingDialog();
                        ToastUtil.showToast("请求错误");
                    }
                }
        );
    }

    private void resetView() {
        llValidate.setVisibility(View.VISIBLE);
        llWxAuth.setVisibility(View.GONE);
    }

    /**
     * A null body counts as a failed call. A body with any errcode value falls back to getCode for
     * a new auth. Otherwise the new refresh_token is persisted before the whole token JSON is
     * posted to the server.
     */
    private void processWxToken(JSONObject result) {
        if (result == null)
            ToastUtil.showToast("微信授权失败");
        else if (result.get("errcode") != null)
            getCode();
        else {
            UserSp.sharedInstance().refreshToken = result.getString("refresh_token");
            UserSp.sharedInstance().saveToPreference();
            wxLogin(result.toJSONString());
        }
    }

    private void processLoginResult(JSONObject result) {
        // Parses a new local LoginEntity from results, separate from the loginEntity field;
        // UserSp.Token receives its refreshToken value.
        LoginEntity loginEntity = JSON.parseObject(result.toString(), LoginEntity.class);

        UserSp userSp = UserSp.sharedInstance();
        userSp.apiKey = loginEntity.apiKey;
        userSp.apiSecurity = loginEntity.apiSecurity;
        userSp.uid = loginEntity.uid;
        userSp.Token = loginEntity.refreshToken;
        userSp.UserPhone = loginEntity.phone;
        userSp.RealName = loginEntity.realName;
        userSp.saveToPreference();
        // Posted only after saveToPreference, so subscribers that read UserSp see the new user.
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    private void startVCodeCountDown() {
        btnSendVCode.setBackgroundResource(R.drawable.gray_btn_bg);
        btnSendVCode.setEnabled(false);
        // Runs 60 s in one-second ticks, and the label shows whole seconds left; for example,
        // 45,300 ms left prints 45. Kept in the field so onDestroy can cancel it.
        countDownTimer = new CountDownTimer(60000, 1000) {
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

    private void requestLoginVCode() {
        String userPhone = etUserName.getText().toString();
        String vcode = etVCode.getText().toString();
        if (StringUtil.isNullOrEmpty(userPhone))
            ToastUtil.showToast("请输入手机号码");
        else if (StringUtil.isNullOrEmpty(vcode))
            ToastUtil.showToast("请输入验证码");
        else if (!cbAgree.isChecked())
            ToastUtil.showToast("请同意软件使用协议");
        else if (etOriginPwd.getText().toString().length() > 0 && etOriginPwd.getText()
                .toString()
                .length() < 6)
            ToastUtil.showToast("密码不能少于6位");
        else {
            // The agreement flag is persisted only after every check has passed.
            UserSp.sharedInstance().isAgree = true;
            UserSp.sharedInstance().saveToPreference();
            showLoadingDialog();
            loginEntity.phone = userPhone;
            loginEntity.validateCode = vcode;
            loginEntity.password = etOriginPwd.getText().toString();
            loginEntity.recommanderNo = etRecommandPhone.getText().toString();
            CommonUtil.getService().login(loginEntity).enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideLoadingDialog();
                    // The body arrives as a raw string and is parsed here, and a null body just
                    // closes the dialog with no message. results is cast to JSONObject for
                    // processLoginResult.
                    if (response.body() != null) {
                        ResponseEntity entity = JSON.parseObject(response.body(),
                                ResponseEntity.class);
                        if (entity.code.equals("10000")) {
                            processLoginResult((JSONObject) entity.results);
                        } else
                            ToastUtil.showToast(entity.message);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideLoadingDialog();
                    ToastUtil.showToast("请求错误");
                }
            });
        }
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        if (tag == 10) {
            ToastUtil.showToast("验证码已发送");
            startVCodeCountDown();
            // results is the server's Boolean for this phone: true hides the recommender row and
            // false shows it.
            if ((Boolean) response.results)
                llRecommand.setVisibility(View.GONE);
            else
                llRecommand.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        // Only tag 10, the send-code call, is handled; no countdown starts, so the user can retry
        // at once.
        if (tag == 10) {
            btnSendVCode.setEnabled(true);
            ToastUtil.showToast("验证码发送失败!");
        }
    }
}
