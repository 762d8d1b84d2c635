/*
 * Shows one CompanyEntity as a fixed-size row and reports taps through the default EventBus
 * instead of acting on them itself. A tap on the row posts the entity itself, while the delete
 * button posts a DeleteFollowOwnerEntity wrapping it, so subscribers tell the two apart by event
 * type.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.eventbus.DeleteFollowOwnerEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class UserFollowOwnerHolder extends BaseHolder<CompanyEntity> {

    @Bind(R.id.rellay_item)
    RelativeLayout rellayItem;
    @Bind(R.id.delivery_order_detail_publish_issuer_icon)
    SimpleDraweeView ivOwnerIcon;
    @Bind(R.id.delivery_order_detail_publish_issuer_name)
    TextView tvOwnerName;
    @Bind(R.id.delivery_order_detail_publish_issuer_phone)
    TextView tvOwnerPhone;
    @Bind(R.id.delivery_order_detail_publish_issuer_ratingbar)
    RatingBar ratingBar;
    @Bind(R.id.delete_btn)
    TextView btnDelete;

    public UserFollowOwnerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(final CompanyEntity mData) {
        // The row size is reset on every bind to the full screen width and 80dp converted to
        // pixels, replacing whatever layout params the inflated row had.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutUtil.getSreenWidth(mContext), LayoutUtil.dip2px(mContext, 80.0F));
        rellayItem.setLayoutParams(params);

        // A null or empty avatarFile still calls loadUrl, with null, rather than skipping the
        // load.
        if (!StringUtil.isNullOrEmpty(mData.avatarFile))
            FrescoUtil.loadUrl(mData.avatarFile, ivOwnerIcon);
        else
            FrescoUtil.loadUrl(null, ivOwnerIcon);
        tvOwnerName.setText(mData.contactName);
        tvOwnerPhone.setText(mData.contactPhone);
        // The rating bar gets half of evaluation; for example, an evaluation of 8 shows as a
        // rating of 4.
        ratingBar.setRating(mData.evaluation / 2);
        rellayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mData is final and captured, so each post carries the entity from this bind.
                EventBus.getDefault().post(mData);
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DeleteFollowOwnerEntity(mData));
            }
        });
    }
}
