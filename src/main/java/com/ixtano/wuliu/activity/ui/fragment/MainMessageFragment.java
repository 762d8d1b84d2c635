/*
 * Shows the latest message summary for three message categories and opens their detail screens.
 * When the fragment becomes visible, or when a MessageEvent reaches onEvent, it requests the
 * latest news with tag 10 and itself as the listener. responseSuccess then switches each unread
 * dot on or off and fills each summary line. The companion ViewBinder fills the view fields and
 * routes button clicks to btnClicked, which builds one Intent per button and starts it.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.LatestMessageEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.eventbus.MessageEvent;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.AboutActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserNotificationActivity;
import com.ixtano.wuliu.activity.ui.base.BaseFragment;
import com.ixtano.wuliu.activity.util.CommonUtil;

public class MainMessageFragment extends BaseFragment implements MyCallBackListener {
    @Bind(R.id.v_dot1)
    View orderDot;
    @Bind(R.id.v_dot2)
    View chargeInDot;
    @Bind(R.id.v_dot3)
    View notifyDot;
    @Bind(R.id.tv_content1)
    TextView tvOrder;
    @Bind(R.id.tv_content2)
    TextView tvChargeIn;
    @Bind(R.id.tv_content3)
    TextView tvNotify;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if(isVisible){
            // Only becoming visible sends a request; hiding the fragment does nothing.
            CommonUtil.getService().getLatestNews().enqueue(new MyCallback(10, this, LatestMessageEntity.class));
        }
    }

    public void onEvent(MessageEvent event) {
        // This is the same request as on a visibility change, so a MessageEvent updates the dots
        // and texts without the fragment being hidden and shown again.
        CommonUtil.getService().getLatestNews().enqueue(new MyCallback(10, this, LatestMessageEntity.class));
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_user_message;
    }

    @OnClick({R.id.btn_order_message, R.id.btn_chargein_message, R.id.btn_notify_message, R.id.btn_genius})
    public void btnClicked(View view) {
        // It stays null for any id that the switch does not handle, and then nothing is started.
        Intent newpage = null;
        switch (view.getId()) {
            case R.id.btn_order_message:
                newpage = getIntent(UserNotificationActivity.class);
                // The "type" extra tells the opened activity which button was pressed: m1 here, m2
                // and m3 in the next two cases.
                newpage.putExtra("type", "m1");
                break;
            case R.id.btn_chargein_message:
                newpage = getIntent(UserNotificationActivity.class);
                newpage.putExtra("type", "m2");
                break;
            case R.id.btn_notify_message:
                newpage = getIntent(UserNotificationActivity.class);
                newpage.putExtra("type", "m3");
                break;
            case R.id.btn_genius:
                newpage = getIntent(AboutActivity.class);
                break;
        }
        if (newpage != null) {
            startActivity(newpage);
        }
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        // Only tag 10, the latest-news request, is handled; responses with other tags are ignored.
        if (tag == 10) {
            LatestMessageEntity entity = (LatestMessageEntity) response.results;
            // A dot shows only when its count is positive. For example, orderMesNum 3 shows the
            // order dot, while 0 or a negative count hides it with GONE.
            orderDot.setVisibility(entity.orderMesNum > 0 ? View.VISIBLE : View.GONE);
            chargeInDot.setVisibility(entity.inputMesNum > 0 ? View.VISIBLE : View.GONE);
            notifyDot.setVisibility(entity.noticeMesNum > 0 ? View.VISIBLE : View.GONE);
            // When a category has no latest message, the line shows a fixed placeholder text
            // rather than keeping older content.
            if (entity.orderMes != null) {
                tvOrder.setText(entity.orderMes.content);
            } else {
                tvOrder.setText("暂无消息");
            }
            if (entity.inputMes != null) {
                tvChargeIn.setText(entity.inputMes.content);
            } else {
                tvChargeIn.setText("暂无消息");
            }
            if (entity.noticeMes != null) {
                tvNotify.setText(entity.noticeMes.content);
            } else {
                tvNotify.setText("暂无消息");
            }
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {

    }
}
