/*
 * Shows one account binding, either the masked phone number or the WeChat nickname, chosen by the
 * "type" extra. bindView fills the title, label, value and button text for that mode. The commit
 * button opens the change-phone or unbind-WeChat screen for a result. An OK result from that
 * screen closes this one with RESULT_OK as well, so the caller can refresh.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.UserEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.UnbindWxActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.StringUtil;

public class UserPhoneActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_field)
    TextView tvField;
    @Bind(R.id.tv_value)
    TextView tvValue;
    @Bind(R.id.commit_btn)
    TextView btnCommit;

    /**
     * Mode flag: 0 means phone, and any other value means WeChat. btnClicked reads it again, so
     * both places agree on the screen.
     */
    private int             type;
    /**
     * Read from the intent in bindView; later code reads phone and wxNickName without null checks.
     */
    UserEntity user;


    @Override
    public BasePresenter getPresenter() {
        // Returns no presenter, because the screen needs no network calls of its own.
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // The "user" extra must be supplied, because both branches below dereference user.
        user = (UserEntity) getIntent().getSerializableExtra("user");
        // A missing "type" extra defaults to 0, so callers that leave it out get the phone mode.
        type = getIntent().getIntExtra("type",0);
        if(type == 0){
            tvTitle.setText("手机号");
            tvField.setText("手机号");
            tvValue.setText(StringUtil.getMaskPhoneStr(user.phone));
            btnCommit.setText("更换手机号");
        }else {
            tvTitle.setText("微信");
            tvField.setText("微信名");
            tvValue.setText(user.wxNickName);
            btnCommit.setText("解绑微信");
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_phone;
    }

    @OnClick({R.id.back_btn,R.id.commit_btn})
    public void btnClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                Intent intent;
                // Both branches pass the current phone number as the "phone" extra.
                if(type == 0){
                    intent = getIntent(ChangePhoneActivity.class);
                    intent.putExtra("phone",user.phone);
                }else {
                    intent = getIntent(UnbindWxActivity.class);
                    intent.putExtra("phone", user.phone);
                }
                if(intent != null) {
                    startActivityForResult(intent,100);
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child that returns RESULT_OK closes this screen.
        if(resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
