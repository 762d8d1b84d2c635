/*
 * First step of unregistering the account. It shows a warning built around the masked phone stored
 * in UserSp, plus a help line whose last four characters link to AboutActivity. Its next button
 * moves on to UserUnregisterReasonActivity. No presenter is used, so getPresenter returns null.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.AboutActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;

public class UserUnregisterActivity extends BaseActivity {

    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.btn_genius)
    TextView btnGenius;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // The masked phone becomes the piece at index 1 of the three strings handed to
        // CommonUtil.getColorStr together with 1 and an orange colour resource.
        String maskedPhone = StringUtil.getMaskPhoneStr(UserSp.sharedInstance().UserPhone);
        tvContent.setText(CommonUtil.getColorStr(1, R.color.orange_ff, new String[]{
                "您将注销", maskedPhone, "的司机账户，该账户所绑定的顺达货运司机账户也将同步注销。注意，账户注销后一下信息将被清空且无法找回，请知晓！"
        }));

        String geniusText = "如您有任何疑问，拨打客服电话";
        SpannableString spannableString = new SpannableString(geniusText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // open the about page
                Intent intent = getIntent(AboutActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets only the colour and leaves out the default underline, because the base
                // updateDrawState is not called.
                ds.setColor(getResources().getColor(R.color.blue_19));
            }
        }, geniusText.length() - 4, geniusText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        btnGenius.setText(spannableString);
        //设置TextView可点击
        btnGenius.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_unregister;
    }

    @OnClick({R.id.btn_next, R.id.back_btn})
    public void btnClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_next:
                // Finishing right after starting the reason screen means back from there does not
                // return to this warning.
                startActivity(getIntent(UserUnregisterReasonActivity.class));
                finish();
                break;
        }
    }
}
