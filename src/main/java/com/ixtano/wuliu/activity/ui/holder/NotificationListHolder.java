/*
 * Fills a notification list row with its content and creation time, and stretches the row to the
 * full screen width.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.NotificationEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;

/**
 * Function:通知
 */
public class NotificationListHolder extends BaseHolder<NotificationEntity> {

    @Bind(R.id.rellay_item)
    LinearLayout rellayItem;
    @Bind(R.id.notification_list_text)
    TextView tvNotificationDetail;
    @Bind(R.id.notification_list_time)
    TextView tvCreateTime;

    public NotificationListHolder(View itemView) {
        super(itemView);
    }

    /**
     * 获取 ButterKnife 的注解控件
     */
    @Override
    public void init() {
        super.init();
    }

    /**
     * 设置数据
     */
    @Override
    public void setData(NotificationEntity mData) {
        // On every bind, replaces the row's layout params with a new LinearLayout.LayoutParams:
        // width from LayoutUtil.getSreenWidth, height wrap-content. Fresh params start with zero
        // margins and no weight, so any set in the layout file are lost.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutUtil.getSreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        rellayItem.setLayoutParams(params);
        // content and createDt are shown exactly as given, with no formatting.
        tvNotificationDetail.setText(mData.content);
        tvCreateTime.setText(mData.createDt);
    }
}
