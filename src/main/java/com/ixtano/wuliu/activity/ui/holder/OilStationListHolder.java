/*
 * Shows one nearby oil station and opens its detail screen on tap. setData fills the image, name,
 * phone, distance and open state from an OilStationItemEntity. It then sets a click listener on
 * the whole item view that passes the entity itself in a Bundle.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.model.OilStationItemEntity;
import com.ixtano.wuliu.activity.ui.activity.oil.OilStationDetailActivity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Function:附近油站列表
 */
public class OilStationListHolder extends BaseHolder<OilStationItemEntity> {

    @Bind(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_stop)
    TextView tvStop;

    public OilStationListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final OilStationItemEntity mData) {
        // mData goes to the base setData before any view is filled.
        super.setData(mData);
        FrescoUtil.loadUrl(mData.stationPic, ivIcon);
        tvTitle.setText(mData.stationName);
        // The next lines hide tvStop only when state equals "1"; any other value shows the closed
        // label, and state must be non-null. The distance becomes three segments for getColorStr
        // with orange_ff. For example, 2.5 gives 距离您, 2.5 and km.
        tvPhone.setText("联系电话：" + mData.phone);
        //-- 状态不为 "1" 时显示停业标识
        tvStop.setVisibility(mData.state.equals("1") ? View.GONE : View.VISIBLE);
        //-- 距离
        tvAddress.setText(CommonUtil.getColorStr(1, R.color.orange_ff, new String[]{"距离您", String.valueOf(mData.distance), "km"}));

        // The listener replaces any earlier one on itemView and captures the entity from this
        // call. putSerializable accepts only a Serializable value, so OilStationItemEntity is
        // Serializable. OilStationDetailActivity must read it under the key "oilStation".
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //-- 进详情
                Intent newpage = new Intent(mContext, OilStationDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("oilStation", mData);
                newpage.putExtras(bundle);
                mContext.startActivity(newpage);
            }
        });

    }
}
