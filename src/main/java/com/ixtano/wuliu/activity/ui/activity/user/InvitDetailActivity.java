/*
 * Loads the user's wallet summary once when the screen is created and fills five labels from it.
 * bindView shows the loading dialog and enqueues the userWallet request with a MyCallback that
 * parses results as a JSONObject. The callback then calls responseSuccess, which fills the labels,
 * or responseFail, which shows the message; both close the dialog first.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

/**
 * Referral figures from user/wallet: rewards paid and pending, the recommendation total, and the
 * recommended users with and without verification.
 */
public class InvitDetailActivity extends BaseActivity implements MyCallBackListener {

    @Override
    public int getContentLayout() {
        return R.layout.activity_invit_detail;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showLoadingDialog();
        // Tag 10 comes back to both callbacks, but neither reads it, since this screen makes only
        // this one request.
        CommonUtil.getService().userWallet().enqueue(new MyCallback(10, this, JSONObject.class));
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        // The dialog is hidden first in both callbacks, so a finished request never leaves it
        // covering the screen.
        hideLoadingDialog();
        // The cast depends on JSONObject.class having been given to MyCallback. With fastjson, a
        // missing amount key makes getString return null, which the labels print as "null", while
        // a missing count key makes getIntValue give 0.
        JSONObject result = (JSONObject) response.results;
        ((TextView) findViewById(R.id.tv_payed)).setText("已发放奖励：" + result.getString("payed") + "元");
        ((TextView) findViewById(R.id.tv_paying)).setText("待发放奖励：" + result.getString("paying") + "元");
        ((TextView) findViewById(R.id.tv_recommand)).setText("推荐奖励合计：" + result.getString("recommand") + "元");
        ((TextView) findViewById(R.id.tv_authed)).setText("已认证好友：" + result.getIntValue("recommandAuthedUser") + "人");
        ((TextView) findViewById(R.id.tv_unauth)).setText("未认证好友：" + result.getIntValue("recommandUnauthUser") + "人");
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        hideLoadingDialog();
        ToastUtil.showToast(message);
    }
}
