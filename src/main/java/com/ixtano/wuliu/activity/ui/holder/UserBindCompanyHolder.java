/*
 * Shows one transport company as a tappable list row. setData stretches the row to screen width at
 * 100 dp high, loads the avatar, and sets the rating and two text lines from a CompanyEntity. It
 * then attaches a click listener that posts that same entity on the default EventBus for whichever
 * screen subscribes to it.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

/**
 * 绑定车队
 */
public class UserBindCompanyHolder extends BaseHolder<CompanyEntity> {

    @Bind(R.id.user_bind_company_icon)
    SimpleDraweeView ivIcon;
    @Bind(R.id.user_bind_company_ratingbar)
    RatingBar ratingBar;
    @Bind(R.id.user_bind_company_name)
    TextView tvCompanyName;
    @Bind(R.id.user_bind_company_car_info)
    TextView tvCompanyCarInfo;
    @Bind(R.id.user_bind_company_order_count)
    TextView tvCompanyOrderCount;
    @Bind(R.id.rellay_item)
    RelativeLayout rellayItem;

    public UserBindCompanyHolder(View root) {
        super(root);
    }

    @Override
    public void init() {
        // Adds nothing beyond BaseHolder's setup.
        super.init();
    }

    @Override
    public void setData(final CompanyEntity mData) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutUtil.getSreenWidth(mContext),
                LayoutUtil.dip2px(mContext, 100));
        rellayItem.setLayoutParams(params);

        // An empty avatar clears the image a reused row showed before.
        if (!StringUtil.isNullOrEmpty(mData.avatarFile)) {
            FrescoUtil.loadUrl(mData.avatarFile, ivIcon);
        } else {
            FrescoUtil.loadUrl(null, ivIcon);
        }

        // The rating bar shows half of evaluation; an evaluation of 8 sets a rating of 4.
        ratingBar.setRating(mData.evaluation / 2);
        tvCompanyCarInfo.setText(mData.name);
        tvCompanyName.setText(mData.contactName);

        // The listener is replaced on each setData, so a reused row posts the company it currently
        // shows.
        rellayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(mData);
            }
        });

    }

}
