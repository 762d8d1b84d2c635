/*
 * Fills one row of the cargo listing from a DemandBulletinEntity. The row shows start and end
 * province and tag, unit price, elapsed time, avatar, pickup and transport distance, goods with
 * remaining weight, publish time and contact name. Both the row tap and the call button first call
 * checkAuth on the shared UserSp instance and act only when it returns true. The row tap then
 * opens DemandDetailActivity with the order id; the call button hands contactPhone to
 * CommonUtil.callNumber.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.ui.activity.bulletin.DemandDetailActivity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 货源列表
 */
public class FindBulletinListHolder extends BaseHolder<DemandBulletinEntity> {

    @Bind(R.id.rellay_item)
    LinearLayout rellayItem;

    @Bind(R.id.delivery_order_icon)
    SimpleDraweeView ivOwnerIcon;

    @Bind(R.id.delivery_order_starting_point_area)
    TextView tvStartingArea;

    @Bind(R.id.delivery_order_starting_point_city)
    TextView tvStartingCity;

    @Bind(R.id.delivery_order_ending_point_area)
    TextView tvEndingArea;

    @Bind(R.id.delivery_order_ending_point_city)
    TextView tvEndingCity;

    @Bind(R.id.delivery_order_list_type)
    TextView tvCargoType;

    @Bind(R.id.delivery_order_list_weight)
    TextView tvCargoWeight;

    @Bind(R.id.delivery_order_list_create_date)
    TextView tvCreateDate;

    @Bind(R.id.delivery_order_list_distance)
    TextView tvDistance;

    @Bind(R.id.delivery_order_list_company)
    TextView tvCompany;

    @Bind(R.id.delivery_order_list_load_time)
    TextView tvLoadTime;

    @Bind(R.id.delivery_order_call_btn)
    ImageView btnCall;

    @Bind(R.id.tv_distance)
    TextView tvTransDistance;

    public FindBulletinListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(final DemandBulletinEntity mData) {

        //设置地址
        tvStartingCity.setText(mData.startArea.getProvince());
        tvStartingArea.setText(mData.startTag);
        tvEndingArea.setText(mData.endTag);
        // getProvince is called directly on endArea, as on startArea above, so both areas must be
        // non-null or setData throws.
        tvEndingCity.setText(mData.endArea.getProvince());

        //设置单价
        tvCargoType.setText("￥" + mData.unitPrice + "元/吨");

        // pastTime arrives ready for display and is shown without formatting.
        tvCreateDate.setText(mData.pastTime);


        // The avatar is loaded only for a non-empty URL; with none, the image view keeps whatever
        // it showed before.
        if (!StringUtil.isNullOrEmpty(mData.avatar)) {
            FrescoUtil.loadUrl(mData.avatar, ivOwnerIcon);
        }

        //订单距离
        tvDistance.setText("约" + mData.getDistanceStr() + "装货");
        // The pickup distance is wrapped in the surrounding text above, while the transport
        // distance string is shown alone.
        tvTransDistance.setText(mData.getTransDistanceStr());

        //订单货重量
        tvCargoWeight.setText(CommonUtil.getColorStr(0, R.color.gray_9e, mData.goodsName + "（" + mData.goodsType + "）：", "剩余" + mData.residueWeight + "吨"));

        //发布时间
        tvLoadTime.setText(CommonUtil.getColorStr(0, R.color.gray_9e,   "发 布 时 间：", mData.createDt));

        //联系人
        tvCompany.setText(mData.contactName);

        //选项
        rellayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When checkAuth returns false, nothing happens here at all; no detail page is
                // opened.
                if (UserSp.sharedInstance().checkAuth()) {
                    Intent intent = new Intent(mContext, DemandDetailActivity.class);
                    // Only the id travels, under the key "orderId", not the whole entity.
                    intent.putExtra("orderId", mData.id);
                    mContext.startActivity(intent);
                }

            }
        });

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (UserSp.sharedInstance().checkAuth()) {
                    // This uses the same checkAuth gate as the row tap; the number goes straight
                    // to CommonUtil.callNumber with the holder's context.
                    CommonUtil.callNumber(mData.contactPhone, mContext);
                }

            }
        });
    }
}
