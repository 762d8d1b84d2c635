/*
 * Shows one published cargo demand as a list row and wires two taps on it. setData copies route,
 * price, cargo, timing and contact values from a DemandBulletinEntity into the bound views and
 * loads the poster's avatar through FrescoUtil. It then installs two click listeners that capture
 * that entity. Each listener calls UserSp.checkAuth first and acts only when it returns true: a
 * tap on the row opens DemandDetailActivity, and a tap on the call icon dials the contact phone.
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
 * Function:发布单
 */
public class IssuerOrderListHolder extends BaseHolder<DemandBulletinEntity> {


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

    public IssuerOrderListHolder(View itemView) {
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
    public void setData(final DemandBulletinEntity mData) {

        // Only the province of startArea and endArea is shown, next to the free-text start and end
        // tags, so both area objects must be non-null.
        tvStartingCity.setText(mData.startArea.getProvince());
        tvStartingArea.setText(mData.startTag);
        tvEndingArea.setText(mData.endTag);
        tvEndingCity.setText(mData.endArea.getProvince());
        // Builds the unit price label, shown in the view named for cargo type. For example,
        // unitPrice 350 gives "￥350元/吨".
        tvCargoType.setText("￥" + mData.unitPrice + "元/吨");
        tvCreateDate.setText(mData.pastTime);

        //-- 用户头像
        if (!StringUtil.isNullOrEmpty(mData.avatar)) {
            FrescoUtil.loadUrl(mData.avatar, ivOwnerIcon);
        } else {
            FrescoUtil.loadUrl(null, ivOwnerIcon);
        }

        //-- 距离
        tvDistance.setText("约" + mData.getDistanceStr() + "装货");
        tvTransDistance.setText(mData.getTransDistanceStr());

        // Passes two text segments to CommonUtil.getColorStr with gray_9e. For example, goodsName
        // Coal, goodsType Bulk and residueWeight 20 give "Coal（Bulk）：" and "剩余20吨", with
        // full-width brackets and colon.
        tvCargoWeight.setText(CommonUtil.getColorStr(0, R.color.gray_9e, new String[]{mData.goodsName + "（" + mData.goodsType + "）：", "剩余" + mData.residueWeight + "吨"}));
        tvLoadTime.setText(CommonUtil.getColorStr(0, R.color.gray_9e, new String[]{"发 布 时 间：", mData.createDt}));
        tvCompany.setText(mData.contactName);

        //-- 进入详情
        rellayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSp.sharedInstance().checkAuth()) {
                    Intent intent = new Intent(mContext, DemandDetailActivity.class);
                    // DemandDetailActivity must read the keys "orderId" and "type"; this list
                    // always sends type 1.
                    intent.putExtra("orderId", mData.id);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }
            }
        });

        //打电话
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserSp.sharedInstance().checkAuth()) {
                    // Hands the contact phone and the context to CommonUtil.callNumber. Nothing
                    // happens here when checkAuth returns false.
                    CommonUtil.callNumber(mData.contactPhone, mContext);
                }
            }
        });
    }
}
