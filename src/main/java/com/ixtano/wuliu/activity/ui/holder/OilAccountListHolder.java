/*
 * Shows one oil card account record. Top-ups get a plus sign and blue styling; every other record
 * gets a minus sign and red styling. The choice rests only on whether remark contains 充值.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;

/**
 * Function:油卡消费记录
 */
public class OilAccountListHolder extends BaseHolder<AccountListEntity> {


    @Bind(R.id.v_dot)
    View vDot;
    @Bind(R.id.rellay_item)
    RelativeLayout rellayItem;
    @Bind(R.id.user_account_list_type)
    TextView tvType;
    @Bind(R.id.user_account_list_price)
    TextView tvPrice;
    @Bind(R.id.user_account_list_createtime)
    TextView tvCreateTime;

    public OilAccountListHolder(View itemView) {
        super(itemView);
    }

    /**
     * 设置数据
     */
    @Override
    public void setData(AccountListEntity mData) {
        tvCreateTime.setText(mData.createDt);
        //充值为正 消费为负
        if (mData.remark.contains("充值")) {
            tvPrice.setText("+" + mData.count);
            vDot.setBackgroundResource(R.drawable.notify_blue_dot);
            tvPrice.setTextColor(LayoutUtil.getColor(R.color.blue_19));
            tvType.setText(mData.remark);
        } else {
            // Both branches set the dot, price text, price color and type text, so none of them
            // keeps a value from a previous record. This branch shows blankId instead of remark.
            vDot.setBackgroundResource(R.drawable.notify_dot);
            tvPrice.setText("-" + mData.count);
            tvPrice.setTextColor(LayoutUtil.getColor(R.color.colorTextRed));
            tvType.setText(mData.blankId);
        }
    }
}
