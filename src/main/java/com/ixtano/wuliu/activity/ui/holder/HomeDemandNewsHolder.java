/*
 * Fills one home-screen row from a DemandBulletinEntity: route, unit price, posting time, avatar,
 * route distance, distance from the phone and weights. init reads a numeric mode from the root
 * view's tag_first tag. In mode 1, setData also shows the typeTitle banner and, for homeStatus 1,
 * an accepted icon in place of the date. A row click either opens BulletinOrderDetailActivity for
 * homeStatus 1 or posts the entity on EventBus, and the call button posts a CallPhoneNumberEntity.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.eventbus.CallPhoneNumberEntity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinOrderDetailActivity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.MapUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class HomeDemandNewsHolder extends BaseHolder<DemandBulletinEntity> {

    // 发货人头像
    @Bind(R.id.delivery_order_icon)
    SimpleDraweeView ivOwnerIcon;
    // 始发市区域信息
    @Bind(R.id.delivery_order_starting_point_area)
    TextView tvStartingArea;
    @Bind(R.id.delivery_order_starting_point_city)
    TextView tvStartingCity;
    // 目标市区域信息
    @Bind(R.id.delivery_order_ending_point_area)
    TextView tvEndingArea;
    @Bind(R.id.delivery_order_ending_point_city)
    TextView tvEndingCity;
    // 单价
    @Bind(R.id.delivery_order_list_type)
    TextView tvCargoType;
    // 货重量
    @Bind(R.id.delivery_order_list_weight)
    TextView tvCargoWeight;
    // 单据创建时间
    @Bind(R.id.delivery_order_list_create_date)
    TextView tvCreateDate;
    /**
     * Shows the route length from the entity's distance record, separate from distancefromyou,
     * which is measured from the phone.
     */
    @Bind(R.id.delivery_order_list_distance)
    TextView tvDistance;
    //状态图标
    @Bind(R.id.delivery_order_status_icon)
    ImageView ivOrderStatus;
    // 拨打电话
    @Bind(R.id.delivery_order_call_btn)
    ImageView btnCall;

    @Bind(R.id.find_delivery_order_new_rellay)
    RelativeLayout rellayNew;
    @Bind(R.id.find_delivery_order_new_text)
    TextView tvNew;

    @Bind(R.id.distancefromyou)
    TextView distancefromyou;

    @Bind(R.id.rellay_item)
    LinearLayout rellayItem;

    /**
     * Defaults to 0 without a tag, which skips the mode-1 banner and status handling.
     */
    private int type; // 取自视图的 tag_first 标签

    public HomeDemandNewsHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void init() {
        super.init();
        // A non-numeric tag makes parseInt throw NumberFormatException.
        if (mView.getTag(R.id.tag_first) != null) {
            type = Integer.parseInt(mView.getTag(R.id.tag_first).toString());
        }
    }

    @Override
    public void setData(final DemandBulletinEntity mData) {
        // Reset first so that an accepted icon from a previously bound item does not stay on this
        // reused holder.
        tvCreateDate.setVisibility(View.VISIBLE);
        ivOrderStatus.setVisibility(View.GONE);

        if (type == 1) {
            if (!StringUtil.isNullOrEmpty(mData.typeTitle)) {
                tvNew.setText(mData.typeTitle);
                rellayNew.setVisibility(View.VISIBLE);
            } else {
                rellayNew.setVisibility(View.GONE);
            }
            if (mData.homeStatus == 1) {
                tvCreateDate.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.VISIBLE);
                ivOrderStatus.setImageResource(R.drawable.order_list_has_accept);
            }
        }

        // startArea and endArea are dereferenced with no null check, so setData needs both to be
        // set; area names are wrapped in parentheses, e.g. "(A)".
        tvStartingCity.setText("(" + mData.startArea.areaName + ")");
        tvStartingArea.setText(mData.startTag);
        tvEndingArea.setText(mData.endTag);
        tvEndingCity.setText("(" + mData.endArea.areaName + ")");

        tvCargoType.setText("￥" + mData.unitPrice + "元/吨");

        tvCreateDate.setText(mData.pastTime);

        if (!StringUtil.isNullOrEmpty(mData.avatar)) {
            FrescoUtil.loadUrl(mData.avatar, ivOwnerIcon);
        } else {
            FrescoUtil.loadUrl(null, ivOwnerIcon);
        }

        // Divides the route distance by 1000; if the field is integral the remainder is dropped,
        // e.g. 1500 shows "1km".
        tvDistance.setText(mData.distance.distance / 1000L + "km");

        double distance = MapUtil.distanceFromPhone(mData.distance.start.latitude, mData.distance.start.longitude);
        // Math.round rounds half up after dividing by 1000, e.g. 2600 gives 3 and "距离你:3km".
        distancefromyou.setText("距离你:" + Math.round(distance / 1000.0) + "km");

        // For example, name "煤", type "块" and totals 30 and 12 show "煤(块) 30吨 / 剩余 12吨".
        tvCargoWeight.setText(mData.goodsName + "(" + mData.goodsType + ") "
                + mData.sumWeight + "吨 / 剩余 " + mData.residueWeight + "吨");

        rellayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // homeStatus 1 opens the detail screen with the entity id as the "orderId" extra;
                // any other value posts the entity for a subscriber to handle.
                if (mData.homeStatus == 1) {
                    Intent intent = new Intent(mContext, BulletinOrderDetailActivity.class);
                    intent.putExtra("orderId", mData.id);
                    mContext.startActivity(intent);
                } else {
                    EventBus.getDefault().post(mData);
                }
            }
        });
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhoneNumberEntity phoneNumberEntity = new CallPhoneNumberEntity();
                phoneNumberEntity.phoneNumber = mData.contactPhone;
                EventBus.getDefault().post(phoneNumberEntity);
            }
        });
    }
}
