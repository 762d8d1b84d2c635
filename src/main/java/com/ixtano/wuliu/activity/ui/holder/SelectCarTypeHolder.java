/*
 * Shows one car type option whose look follows the entity's checked flag: checked options get
 * white text on blue_btn_bg, and the others get black text on gray_border_btn_bg.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.CarTypeEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;

/**
 * 选择车型
 */
public class SelectCarTypeHolder extends BaseHolder<CarTypeEntity> {


    @Bind(R.id.rellay_item)
    LinearLayout rellayItem;
    @Bind(R.id.select_car_type_item)
    TextView tvCarType;

    public SelectCarTypeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void setData(final CarTypeEntity mData) {
        tvCarType.setText(mData.fieldName);
        // Each branch sets both the text color and the background, so a reused view drops the
        // other state's style. Nothing here changes checked, so the look changes only when the
        // data is bound again.
        if(mData.checked){
            tvCarType.setTextColor(mContext.getResources().getColor(R.color.white));
            tvCarType.setBackgroundResource(R.drawable.blue_btn_bg);
        }else {
            tvCarType.setTextColor(mContext.getResources().getColor(R.color.black));
            tvCarType.setBackgroundResource(R.drawable.gray_border_btn_bg);
        }
    }
}
