/*
 * Shows the stored user's phone from UserSp as the referral code and sends clicks from three
 * buttons to one handler. Back closes the screen, the rule button opens InvitIntroductActivity,
 * and share hands a plain-text invitation to the system chooser. Both the shown code and the share
 * text read UserSp.sharedInstance() when they run, so they reflect whichever user is stored at
 * that moment.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;

/**
 * Invite friends. The driver's phone is the referral code new users enter as recommender at
 * registration. The rules open in InvitIntroductActivity, and sharing sends the code with the
 * rules page (carrying this user's id).
 */
public class InvitActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getContentLayout() {
        return R.layout.activity_invit_friend;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_code)).setText(UserSp.sharedInstance().UserPhone);
        // All three buttons share onClick below, which tells them apart by view id.
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_rule).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons fall through with no action.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_rule:
                startActivity(getIntent(InvitIntroductActivity.class));
                break;
            case R.id.btn_share:
                // ACTION_SEND with type text/plain is offered to any app that accepts shared text,
                // and createChooser shows the picker every time instead of a remembered default.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The message joins the app name, the phone as the recommender, and the rules
                // address with the user's uid as the id query value.
                intent.putExtra(Intent.EXTRA_TEXT, "邀请您注册" + getString(R.string.app_name) + "，注册时推荐人填写"
                        + UserSp.sharedInstance().UserPhone + "。活动规则：https://app.example/account/recommandRole?id="
                        + UserSp.sharedInstance().uid);
                startActivity(Intent.createChooser(intent, "邀请好友"));
                break;
        }
    }
}
