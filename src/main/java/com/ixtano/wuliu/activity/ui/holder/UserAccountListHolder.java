/*
 * Shows one wallet transaction record in a list row. setData copies an AccountListEntity into the
 * bound views: creation time, type text, amount with a currency suffix, remaining balance, bank
 * serial number, and status text with an icon. The serial number and status views are shown only
 * when their source strings pass StringUtil.isNullOrEmpty as non-empty.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 钱包，交易记录item
 */
public class UserAccountListHolder extends BaseHolder<AccountListEntity> {

    @Bind(R.id.rellay_item)
    RelativeLayout rellayItem;
    @Bind(R.id.user_account_list_type)
    TextView tvType;
    @Bind(R.id.user_account_list_price)
    TextView tvPrice;
    @Bind(R.id.user_account_list_createtime)
    TextView tvCreateTime;
    @Bind(R.id.user_account_status_icon)
    SimpleDraweeView ivStatusIcon;
    @Bind(R.id.user_account_list_price2)
    TextView tvPrice2;
    @Bind(R.id.user_account_list_bankno)
    TextView tvBankno;
    @Bind(R.id.user_account_list_status)
    TextView tvStatus;

    public UserAccountListHolder(View root) {
        super(root);
    }

    /**
     * Left empty: no per-row setup is needed before setData, and unlike the other holders it does
     * not call super.init().
     */
    @Override
    public void init() {

    }

    @Override
    public void setData(AccountListEntity mData) {
        //交易时间
        tvCreateTime.setText(mData.createDt);
        //交易类型
        if (StringUtil.isNullOrEmpty(mData.remark1)) {
            // With remark1 null or empty, only remark is shown; otherwise two spaces join them, so
            // remark "A" and remark1 "B" give "A  B".
            tvType.setText(mData.remark);
        } else {
            tvType.setText(mData.remark + "  " + mData.remark1);
        }
        //交易金额
        tvPrice.setText(mData.count + "元");
        tvPrice2.setText("余额：" + mData.totalCount);
        tvBankno.setVisibility(StringUtil.isNullOrEmpty(mData.payNo)?View.GONE:View.VISIBLE);
        tvBankno.setText("[银行流水号：" + mData.payNo + "]");
        //状态及图标
        tvStatus.setVisibility(!StringUtil.isNullOrEmpty(mData.statusString)?
                View.VISIBLE:View.GONE);
        tvStatus.setText(mData.statusString);
        // The icon view is loaded only when icon is non-empty; otherwise it is left untouched.
        if (!StringUtil.isNullOrEmpty(mData.icon)) {
            FrescoUtil.loadUrl(mData.icon, ivStatusIcon);
        }
    }
}
