/*
 * Fills one bulletin-order row from a BulletinOrderEntity and wires its click actions. setData
 * writes the route, price, weight, date and uploader text. It then calls renderStatus for the
 * cover, action bar and reject-remark visibility, and afterwards adjusts the remaining views by
 * numeric status ranges. Each click handler checks UserSp's checkAuth first, then opens the detail
 * screen, dials the contact phone or opens the sign screen with the order attached.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinOrderDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinSignActivity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The bound views are package-visible fields so that the matching ViewBinder can assign them.
 */
public class UserBulletinListHolder extends BaseHolder<BulletinOrderEntity> {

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
    @Bind(R.id.delivery_order_list_load_time)
    TextView tvLoadTime;

    @Bind(R.id.delivery_order_list_company)
    TextView tvCompany;
    @Bind(R.id.delivery_order_list_sum_price)
    TextView tvSumPrice;
    @Bind(R.id.delivery_order_call_btn)
    ImageView btnCall;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_actions)
    RelativeLayout llActions;
    @Bind(R.id.btn_action)
    TextView btnAction;

    @Bind(R.id.tv_car_no)
    TextView tvCarNo;

    @Bind(R.id.iv_cover)
    ImageView ivCover;

    @Bind(R.id.tv_distance)
    TextView tvTransDistance;

    @Bind(R.id.tv_uploader)
    TextView tvUploader;

    @Bind(R.id.delivery_order_list_reject_remark)
    TextView tvRejectRemark;

    public UserBulletinListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    // Picks the status cover image; actions are only shown for status 1 and 3
    private void renderStatus(int status) {
        // Resets all three views to a default first, so the result depends only on the new status
        // and not on an earlier call. The final else hides the cover again for unlisted codes such
        // as 0 or 6.
        ivCover.setVisibility(View.VISIBLE);
        llActions.setVisibility((status == 1 || status == 3) ? View.VISIBLE : View.GONE);
        tvRejectRemark.setVisibility(View.GONE);
        // Only status 1 sets the tvStatus background; other statuses have none.
        tvStatus.setBackgroundResource(0);
        if(status == 1) {
            ivCover.setImageResource(R.drawable.ic_status1);
            tvStatus.setBackgroundResource(R.drawable.round_rect_green_border);
        } else if(status == 2) {
            ivCover.setImageResource(R.drawable.ic_status2);
        } else if(status == 3) {
            tvRejectRemark.setVisibility(View.VISIBLE);
            ivCover.setImageResource(R.drawable.ic_status3);
        } else if(status == 4) {
            ivCover.setImageResource(R.drawable.ic_status4);
        } else if(status == 5) {
            ivCover.setImageResource(R.drawable.ic_status5);
        } else if(status == 55 || status == 57) {
            ivCover.setImageResource(R.drawable.ic_status6);
        } else if(status == -1) {
            ivCover.setImageResource(R.drawable.ic_status0);
        } else {
            ivCover.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(final BulletinOrderEntity mData) {
        tvOrderNo.setText(mData.orderNo);
        tvCarNo.setText(mData.driverCarNo);
        // startArea and endArea must be non-null; only their province is shown, while startTag and
        // endTag fill the area views.
        tvStartingCity.setText(mData.startArea.getProvince());
        tvStartingArea.setText(mData.startTag);
        tvEndingArea.setText(mData.endTag);
        tvEndingCity.setText(mData.endArea.getProvince());
        tvCargoType.setText("￥" + mData.unitPrice + "元/吨");
        tvCreateDate.setText(mData.pastTime);
        tvTransDistance.setText(mData.getTransDistanceStr());
        if (!StringUtil.isNullOrEmpty(mData.avatar))
            FrescoUtil.loadUrl(mData.avatar, ivOwnerIcon);
        // Weight is visible only above status 3, yet text is set in both cases. Status 2 writes
        // residueWeight into the hidden view, and status 4 writes weight, which is shown.
        tvCargoWeight.setVisibility(mData.status > 3 ? View.VISIBLE : View.GONE);
        if (mData.status <= 3)
            tvCargoWeight.setText(CommonUtil.getColorStr(0, R.color.gray_9e,
                mData.goodsName + "（" + mData.goodsType + "）：", "剩余重量" + mData.residueWeight + "吨"));
        else
            tvCargoWeight.setText(CommonUtil.getColorStr(0, R.color.gray_9e,
                    mData.goodsName + "（" + mData.goodsType + "）：", "接 单 重 量" + mData.weight + "吨"));
        // tvLoadTime shows createDt, while tvCreateDate shows pastTime; tvLoadTime's visibility is
        // decided after renderStatus.
        tvLoadTime.setText(CommonUtil.getColorStr(0, R.color.gray_9e, "接 单 时 间：", mData.createDt));
        // The reject remark text is always set, but renderStatus shows it only for status 3.
        tvRejectRemark.setText(CommonUtil.getColorStr(0, R.color.gray_9e, "打 回 原 因：", mData.rejectRemark));
        // Hidden when uploadedBy is null or empty. Otherwise its selected flag is true exactly
        // when the text contains 货主.
        tvUploader.setVisibility(StringUtil.isNullOrEmpty(mData.uploadedBy) ? View.GONE : View.VISIBLE);
        if (!StringUtil.isNullOrEmpty(mData.uploadedBy)) {
            tvUploader.setText(mData.uploadedBy);
            tvUploader.setSelected(mData.uploadedBy.contains("货主"));
        }
        // The expected-pay-date row appears only when reckonPayDate is non-empty.
        if (StringUtil.isNullOrEmpty(mData.reckonPayDate)) {
            tvCompany.setVisibility(View.GONE);
        } else {
            tvCompany.setVisibility(View.VISIBLE);
            tvCompany.setText("预 计 付 款：" + mData.reckonPayDate);
        }
        // Three text parts are passed with two index/color pairs: 0 with gray_9e and 1 with
        // red_ff.
        tvSumPrice.setText(CommonUtil.getColorStr(
                new int[]{0, 1},
                new int[]{R.color.gray_9e, R.color.red_ff},
                "运           费：", mData.sumPrice + "元", "（卸货吨位：" + mData.realWeight + "吨）"));
        // Runs after the text setters and before the later visibility checks, which leave the
        // cover, actions and reject remark to renderStatus.
        renderStatus(mData.status);
        // Shown first, then hidden below for status 5 and up or 0 and below, so the call button
        // remains only for statuses 1 to 4; for example, -1 and 55 hide it.
        btnCall.setVisibility(View.VISIBLE);
        // Load time shows below status 5 and sum price above status 3, so status 4 shows both and
        // status 5 shows only the sum price.
        if (mData.status < 5) {
            tvLoadTime.setVisibility(View.VISIBLE);
        } else {
            tvLoadTime.setVisibility(View.GONE);
        }
        tvSumPrice.setVisibility(mData.status > 3 ? View.VISIBLE : View.GONE);
        if (mData.status >= 5 || mData.status <= 0) {
            btnCall.setVisibility(View.GONE);
        }
        // Listeners are replaced on every setData and capture this call's mData, so a click acts
        // on the item most recently bound to this holder.
        rellayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSp.sharedInstance().checkAuth()) {
                    Intent intent = new Intent(mContext, BulletinOrderDetailActivity.class);
                    intent.putExtra("orderId", mData.id);
                    mContext.startActivity(intent);
                }
            }
        });
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSp.sharedInstance().checkAuth()) {
                    CommonUtil.callNumber(mData.contactPhone, mContext);
                }
            }
        });
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserSp.sharedInstance().checkAuth()) {
                    Intent next = new Intent(mContext, BulletinSignActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole entity goes in as a Serializable, and id, bulletinId and reOrder
                    // are also sent as separate extras.
                    bundle.putSerializable("order", mData);
                    next.putExtras(bundle);
                    next.putExtra("orderId", mData.id);
                    next.putExtra("bulletinId", mData.bulletinId);
                    next.putExtra("reOrder", mData.reOrder);
                    mContext.startActivity(next);
                }
            }
        });
    }
}
