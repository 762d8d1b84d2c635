/*
 * Shows the latest message in each of three categories (order, charge-in and notification), with a
 * dot shown when that category's count is above zero. Tapping a row opens the matching list. The
 * summary is fetched with tag 10 in onResume, and again whenever a MessageEvent arrives on the
 * EventBus. responseSuccess fills the dots and texts from the LatestMessageEntity. Registration
 * happens in bindView and ends in onDestroy, so events are also received while the activity is
 * paused or stopped.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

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
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;

import de.greenrobot.event.EventBus;

public class MessageCenterActivity extends BaseActivity implements MyCallBackListener {
    @Bind(R.id.v_dot1)
    View orderDot;

    @Bind(R.id.tv_content1)
    TextView tvOrder;

    @Bind(R.id.v_dot2)
    View chargeInDot;

    @Bind(R.id.tv_content2)
    TextView tvChargeIn;

    @Bind(R.id.v_dot3)
    View notifyDot;

    @Bind(R.id.tv_content3)
    TextView tvNotify;


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the dots after returning from a list screen. The
        // tag 10 is the value responseSuccess checks for.
        CommonUtil.getService().getLatestNews().enqueue(new MyCallback(10,this,LatestMessageEntity.class));
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus calls this by its onEvent name for each posted MessageEvent. The event's contents
     * are not read; it only repeats the fetch done in onResume.
     */
    public void onEvent(MessageEvent e){
        CommonUtil.getService().getLatestNews().enqueue(new MyCallback(10,this,LatestMessageEntity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_message;
    }

    @OnClick({
            R.id.btn_order_message,
            R.id.btn_chargein_message,
            R.id.btn_notify_message,
            R.id.btn_genius,
            R.id.back_btn
    })

    public void btnClicked(View v) {
        // Stays null for back_btn and any unlisted id, so only the four navigation cases start an
        // activity.
        Intent newpage = null;
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_notify_message:
                newpage = getIntent(UserNotificationActivity.class);
                // The three category buttons open the same UserNotificationActivity and differ
                // only by the type extra: m1 for order, m2 for charge-in, m3 for notify.
                newpage.putExtra("type", "m3");
                break;
            case R.id.btn_chargein_message:
                newpage = getIntent(UserNotificationActivity.class);
                newpage.putExtra("type", "m2");
                break;
            case R.id.btn_order_message:
                newpage = getIntent(UserNotificationActivity.class);
                newpage.putExtra("type", "m1");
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
    public void responseFail(int tag, String code, String message) {

    }

    @Override
    public void responseSuccess(int tag, ResponseEntity responseEntity) {
        // Only tag 10 is handled. results is cast to LatestMessageEntity, the class passed to
        // MyCallback. A count of 0 or less hides a dot with GONE, while for example orderMesNum 3
        // shows it.
        if(tag == 10){
            LatestMessageEntity entity = (LatestMessageEntity) responseEntity.results;
            orderDot.setVisibility(entity.orderMesNum>0?View.VISIBLE:View.GONE);
            chargeInDot.setVisibility(entity.inputMesNum>0?View.VISIBLE:View.GONE);
            notifyDot.setVisibility(entity.noticeMesNum>0?View.VISIBLE:View.GONE);

            if(entity.orderMes != null){
                tvOrder.setText(entity.orderMes.content);
            }else{
                tvOrder.setText("暂无消息");
            }

            if(entity.inputMes != null){
                tvChargeIn.setText(entity.inputMes.content);
            }else{
                tvChargeIn.setText("暂无消息");
            }
            if(entity.noticeMes != null){
                tvNotify.setText(entity.noticeMes.content);
            }else{
                tvNotify.setText("暂无消息");
            }
        }
    }
}
