/*
 * Second step of unregistering: the user picks a reason in a RadioGroup and confirms. Each check
 * copies the matching text from llContents into reason. The unregister button then sends that text
 * as remark straight through CommonUtil.getService(), with this activity as the MyCallBackListener
 * under tag 10. On success the stored login is logged out, WxLoginActivity is opened, a
 * MainTabEntity(1) is posted on EventBus and the screen closes; a failure shows the returned
 * message.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.eventbus.MainTabEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.WxLoginActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class UserUnregisterReasonActivity extends BaseActivity implements MyCallBackListener {

    @Bind(R.id.ll_contents)
    LinearLayout llContents;
    @Bind(R.id.btn_group)
    RadioGroup btnGroup;

    /**
     * Null until a radio button is checked; unRegist refuses to send while it is null or empty.
     */
    private String reason;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The following line reads the label from llContents; the child at the checked
                // button's index must be a TextView, or the cast throws when that button is
                // checked.
                Log.d("tag", "选中：" + checkedId);
                // The radio buttons run in the same order as llContents' children: the third
                // button reads the text of the child at index 2.
                reason = ((TextView) llContents.getChildAt(group.indexOfChild(group.findViewById(checkedId)))).getText().toString();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_unregister_reason;
    }

    @OnClick({R.id.btn_unregist, R.id.back_btn})
    public void btnClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_unregist:
                unRegist();
                break;
        }
    }

    private void unRegist() {
        if (StringUtil.isNullOrEmpty(reason)) {
            ToastUtil.showToast("请选择注销原因");
            return;
        }
        JSONObject params = new JSONObject();
        params.put("remark", reason);
        // Tag 10 marks this call, and responseSuccess acts only on that tag.
        CommonUtil.getService().unRegist(params)
                .enqueue(new MyCallback(10, this, String.class));
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity responseEntity) {
        if (tag == 10) {
            UserSp.sharedInstance().userLogout();
            startActivity(getIntent(WxLoginActivity.class));
            // The event goes to every subscriber registered for MainTabEntity on the default bus.
            EventBus.getDefault().post(new MainTabEntity(1));
            finish();
        }
    }

    @Override
    public void responseFail(int tag, String errorCode, String msg) {
        // A failure with any tag shows the message as given, and the screen stays open so the user
        // can try again.
        ToastUtil.showToast(msg);
    }
}
