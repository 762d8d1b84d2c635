/*
 * Fills one row in the list of drivers who took an order, from a BulletinOrderEntity. The row is
 * resized, then shows the take time, taken weight, rating, name with plate, and avatar. The call
 * button posts a CallPhoneNumberEntity holding driverPhone on the default EventBus. A tap on the
 * row posts the entity itself, so any subscriber for BulletinOrderEntity receives it.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.eventbus.CallPhoneNumberEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

/**
 * 接单司机列表
 */
public class DemandDriverListHolder extends BaseHolder<BulletinOrderEntity> {

    @Bind(R.id.find_driver_list_icon)
    SimpleDraweeView ivDriverIcon;

    @Bind(R.id.find_driver_list_name)
    TextView tvDriverName;

    @Bind(R.id.find_driver_list_car_info)
    TextView tvCarInfo;

    @Bind(R.id.find_driver_list_order_count)
    TextView tvOrderCount;

    @Bind(R.id.find_driver_list_ratingbar)
    RatingBar ratingBar;

    @Bind(R.id.find_driver_list_call_btn)
    ImageView btnCall;

    @Bind(R.id.rellay_item)
    RelativeLayout rellayItem;

    public DemandDriverListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(final BulletinOrderEntity mData) {
        //设置布局参数
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutUtil.getSreenWidth(mContext), LayoutUtil.dip2px(mContext, 100));
        // New layout params replace the layout's own on every bind, fixing the row at the full
        // screen width and 100 dp converted to pixels.
        rellayItem.setLayoutParams(params);


        tvCarInfo.setText("接单时间：" + mData.createDt);
        // A weight of zero or less shows "--", so 0 gives "接单：--吨"; a positive weight is printed
        // as is.
        tvOrderCount.setText("接单：" + (mData.weight > 0 ? mData.weight : "--") + "吨");
        ratingBar.setRating(mData.evaluation);
        // The name and plate are joined with a single space; a null part is printed as "null" by
        // string concatenation.
        tvDriverName.setText(mData.driverName + " " + mData.driverCarNo);

        // The avatar is loaded only when the URL is non-empty; otherwise the image view is left
        // untouched.
        if (!StringUtil.isNullOrEmpty(mData.avatarFile)) {
            FrescoUtil.loadUrl(mData.avatarFile, ivDriverIcon);
        }

        //拨打电话
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallPhoneNumberEntity phoneNumberEntity = new CallPhoneNumberEntity();
                phoneNumberEntity.phoneNumber = mData.driverPhone;
                // The phone number is read at click time from the captured entity and handed over
                // as an event rather than dialled here.
                EventBus.getDefault().post(phoneNumberEntity);
            }
        });

        rellayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The posted event is the row's entity itself, not a wrapper.
                EventBus.getDefault().post(mData);
            }
        });

    }


}
