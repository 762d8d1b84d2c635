/*
 * Binding runs in three asynchronous steps: commit asks the WeChat app for authorization, onEvent
 * takes the returned code from the event bus and exchanges it with the WeChat token service, and a
 * token answer without an error is forwarded to wxBind with tag 10. The loading dialog opens when
 * the event arrives and is hidden on a token failure in either callback or in the bind's result
 * methods. Registration with EventBus lasts from bindView to onDestroy, so an event posted while
 * this screen exists is handled here.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.eventbus.WxLoginEvent;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds WeChat to the signed-in account. WeChat authorization runs as in WxLoginActivity: the
 * code comes back through WXEntryActivity as WxLoginEvent, is exchanged for the token, and the
 * token JSON is sent to account/wxBind. Success returns RESULT_OK so the profile reloads.
 */
public class BindWxActivity extends BaseActivity implements MyCallBackListener {

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_wx;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Unregistered in onDestroy; otherwise the bus would keep a reference to the finished
        // screen and keep calling it.
        EventBus.getDefault().register(this);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getCode() {
        // The same app id goes to createWXAPI, registerApp and the token exchange.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // Without the WeChat app no request is sent, so no event will arrive.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("没有安装微信应用");
        } else {
            api.registerApp("YOUR_WX_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for profile access; state is sent with the request and echoed
            // back by WeChat.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    /**
     * This EventBus calls methods named onEvent, matched by parameter type, for each posted
     * WxLoginEvent.
     */
    public void onEvent(WxLoginEvent event) {
        showLoadingDialog();
        // The authorization_code grant swaps the one-time code for an access token.
        CommonUtil.getWxService().getWxToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", event.code,
                "authorization_code")
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        JSONObject result = response.body();
                        // WeChat reports errors in the JSON body through errcode rather than
                        // through an HTTP failure, so a present errcode counts as failure.
                        if (result == null || result.get("errcode") != null) {
                            hideLoadingDialog();
                            ToastUtil.showToast("微信授权失败");
                        } else {
                            // The whole token JSON is forwarded as text; the dialog stays up until
                            // the bind answers.
                            CommonUtil.getService().wxBind(result.toJSONString()).enqueue(new MyCallback(10, BindWxActivity.this, String.class));
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        hideLoadingDialog();
                        ToastUtil.showToast("微信授权失败");
                    }
                });
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        hideLoadingDialog();
        ToastUtil.showToast("绑定成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        hideLoadingDialog();
        ToastUtil.showToast(message);
    }
}
