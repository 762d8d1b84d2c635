/*
 * Fills one row of a delivery-order list from a DeliveryOrderEntity and turns taps on the row into
 * EventBus posts. Its ViewBinder fills the annotated view fields. init then reads a numeric mode
 * from the root view's tag_first tag, and setData uses that mode to decide whether the banner,
 * call button and status icon are managed. setData rewrites every text field on each call. Clicks
 * post either the entity itself or a CallPhoneNumberEntity carrying its phone number, for whatever
 * subscriber handles them.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.eventbus.CallPhoneNumberEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

/**
 * Desc: 车找货表单Holder
 *
 */
public class FindDeliveryOrderListHolder extends BaseHolder<DeliveryOrderEntity> {

    // 发货人头像
    @Bind(R.id.delivery_order_icon)
    SimpleDraweeView ivOwnerIcon;
    // 始发市区域信息
    @Bind(R.id.delivery_order_starting_point_area)
    TextView tvStartingArea;
    /**
     * Holds the starting area name, shown next to the first word of its full address.
     */
    @Bind(R.id.delivery_order_starting_point_city)
    TextView tvStartingCity;
    // 目标市区域信息
    @Bind(R.id.delivery_order_ending_point_area)
    TextView tvEndingArea;
    /**
     * Holds the ending area name; it is cleared together with tvEndingArea when the end area or
     * its full address is missing.
     */
    @Bind(R.id.delivery_order_ending_point_city)
    TextView tvEndingCity;
    // 车类型
    @Bind(R.id.delivery_order_list_type)
    TextView tvCargoType;
    // 货重量
    @Bind(R.id.delivery_order_list_weight)
    TextView tvCargoWeight;
    // 单据创建时间
    @Bind(R.id.delivery_order_list_create_date)
    TextView tvCreateDate;
    // 发货数
    @Bind(R.id.delivery_order_create_count)
    TextView tvOrderCreateCount;
    // 交易数
    @Bind(R.id.delivery_order_successed_count)
    TextView tvOrderSuccessedCount;
    //状态图标
    @Bind(R.id.delivery_order_status_icon)
    ImageView ivOrderStatus;
    // 拨打电话
    @Bind(R.id.delivery_order_call_btn)
    ImageView btnCall;

    /**
     * Banner container, shown only in mode 1 when the entity has a typeTitle.
     */
    @Bind(R.id.find_delivery_order_new_rellay)
    RelativeLayout rellayNew;
    @Bind(R.id.find_delivery_order_new_text)
    TextView tvNew;

    /**
     * Whole-row container whose click listener posts the bound entity.
     */
    @Bind(R.id.rellay_item)
    LinearLayout rellayItem;


    /**
     * Stays 0 when no tag is present, so only a tag that parses to 1 turns on the extra mode-1
     * handling in setData.
     */
    private int type; // 取自视图的 tag_first 标签


    public FindDeliveryOrderListHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void init() {
        super.init();
        // A tag that is present but not an integer string makes parseInt throw
        // NumberFormatException here.
        if (mView.getTag(R.id.tag_first) != null) {
            type = Integer.parseInt(mView.getTag(R.id.tag_first).toString());
        }
    }

    @Override
    public void setData(final DeliveryOrderEntity mData) {
        // The date is shown and the status icon hidden first, so a status icon from an earlier
        // item does not remain when this holder is bound again.
        tvCreateDate.setVisibility(View.VISIBLE);
        ivOrderStatus.setVisibility(View.GONE);
        // Outside mode 1, rellayNew and btnCall are not touched here and keep whatever visibility
        // they already have.
        if (type == 1) {
            if (!StringUtil.isNullOrEmpty(mData.typeTitle)) {
                tvNew.setText(mData.typeTitle);
                rellayNew.setVisibility(View.VISIBLE);
            } else {
                rellayNew.setVisibility(View.GONE);
            }
            btnCall.setVisibility(View.GONE);
            // Statuses 1, 111 and 1111 replace the date with the sent icon, and 3 and 4 replace it
            // with the accepted icon; any other status leaves the date shown.
            if (mData.status == 1 || mData.status == 111 || mData.status == 1111) {
                tvCreateDate.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.VISIBLE);
                ivOrderStatus.setImageResource(R.drawable.order_list_has_send_icon);
            } else if (mData.status == 3 || mData.status == 4) {
                tvCreateDate.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.VISIBLE);
                ivOrderStatus.setImageResource(R.drawable.order_list_has_accept);
            }
        }

        if (!StringUtil.isNullOrEmpty(mData.avatar)) {
            FrescoUtil.loadUrl(mData.avatar, ivOwnerIcon);
        } else {
            FrescoUtil.loadUrl(null, ivOwnerIcon);
        }
        // The city and area are set only when the area and its fullAddress are present. Otherwise
        // both views are cleared. split(" ")[0] keeps the text before the first space,
        // e.g. "A B" gives "A".
        if (mData.startArea != null && !StringUtil.isNullOrEmpty(mData.startArea.fullAddress)) {
            tvStartingCity.setText(mData.startArea.areaName);
            tvStartingArea.setText(mData.startArea.fullAddress.split(" ")[0]);
        } else {
            tvStartingCity.setText("");
            tvStartingArea.setText("");
        }
        if (mData.endArea != null && !StringUtil.isNullOrEmpty(mData.endArea.fullAddress)) {
            tvEndingArea.setText(mData.endArea.fullAddress.split(" ")[0]);
            tvEndingCity.setText(mData.endArea.areaName);
        } else {
            tvEndingArea.setText("");
            tvEndingCity.setText("");
        }

        // Builds "length shape" with 不限 in place of either empty part, e.g. length "4.2米" with an
        // empty shape gives "4.2米 不限".
        String carTypeStr = "";
        if (StringUtil.isNullOrEmpty(mData.carLength)) {
            carTypeStr = carTypeStr + "不限";
        } else {
            carTypeStr = carTypeStr + mData.carLength;
        }
        if (StringUtil.isNullOrEmpty(mData.carShape)) {
            carTypeStr = carTypeStr + " 不限";
        } else {
            carTypeStr = carTypeStr + " " + mData.carShape;
        }
        tvCargoType.setText(carTypeStr);
        //  数据准备
        tvCreateDate.setText(mData.pastTime);
        // Joins goods type and weight with a space, e.g. type "钢材" and weight 10 show "钢材 10吨".
        tvCargoWeight.setText(mData.goodsType + " " + mData.weight + "吨");
        tvOrderCreateCount.setText("发货数：" + mData.orderCount);
        tvOrderSuccessedCount.setText("交易数：" + mData.carryCount);

        // A new listener is set on every call, so a click always refers to the entity most
        // recently bound.
        rellayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(mData);
            }
        });
        // Only the phone number is sent; placing the call is left to whoever subscribes to
        // CallPhoneNumberEntity.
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
