/*
 * Shows one of the user's bound bank cards as a list row and reports taps through the default
 * EventBus. init reads a numeric mode from the R.id.tag_first tag on mView, so that tag has to be
 * set when init is called. setData sizes the row, fills the logo, bank, holder and card-number
 * views, and shows the delete and edit buttons only in edit mode. Delete and edit taps post a
 * DeleteCardEntity or EditCardEntity wrapping the card, and in mode 1 a tap on the row posts the
 * card entity itself.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.db.eventbus.DeleteCardEntity;
import com.ixtano.wuliu.activity.db.eventbus.EditCardEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

/**
 * 个人中心——修改绑定银行
 */
public class UserBankListHolder extends BaseHolder<UserBankCardEntity> {
    /**
     * Stays 0 when no tag is present; only the value 1 enables the whole-row click.
     */
    private int type;

    @Bind(R.id.rellay_item)
    RelativeLayout rellayItem;
    @Bind(R.id.user_bank_icon)
    SimpleDraweeView ivBankIcon;
    @Bind(R.id.user_bank_name)
    TextView tvBankName;
    @Bind(R.id.user_bank_cardno)
    TextView tvCardNo;
    @Bind(R.id.user_bank_cardname)
    TextView tvCardName;
    @Bind(R.id.btn_delete)
    ImageView btnDelete;
    @Bind(R.id.btn_edit)
    ImageView btnEdit;


    public UserBankListHolder(View root) {
        super(root);
    }

    @Override
    public void init() {
        super.init();

        if (mView.getTag(R.id.tag_first) != null){
            // The tag's string form must parse as an int: a tag of "1" gives 1, and any
            // non-numeric tag makes parseInt throw.
            type = Integer.parseInt(mView.getTag(R.id.tag_first).toString());
        }
    }

    /**
     * isEdit must be a Boolean, because it is cast and unboxed for both buttons; null or any other
     * type throws.
     */
    @Override
    public void setData(final UserBankCardEntity mData, Object isEdit) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutUtil.getSreenWidth(mContext),
                LayoutUtil.dip2px(mContext, 80));
        rellayItem.setLayoutParams(params);

        //银行ICON
        if (!StringUtil.isNullOrEmpty(mData.bankLogo)) {
            FrescoUtil.loadUrl(mData.bankLogo, ivBankIcon);
        }
        //银行名称
        tvBankName.setText(mData.bankName);
        //开户人名称
        tvCardName.setText("开户人：" + mData.cardName);
        //尾号+类型
        tvCardNo.setText("尾号"
                + mData.cardNo.substring(mData.cardNo.length() - 4)
                + "   储蓄卡");
        //删除
        btnDelete.setVisibility(((Boolean) isEdit) ? View.VISIBLE :View.GONE);
        //编辑
        btnEdit.setVisibility((Boolean) (isEdit) ? View.VISIBLE : View.GONE);

        // Listeners are replaced on every setData call, so the posted event always carries the
        // card this row most recently showed.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DeleteCardEntity(mData));
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EditCardEntity(mData));
            }
        });
        if (type == 1) {
            rellayItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //EventBus
                    EventBus.getDefault().post(mData);
                }
            });
        }

    }
}
