/*
 * Shows one plate prefix String in a square cell. On a click, it wraps the String in a
 * CarNoTypeEntity and posts it on the default EventBus.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.eventbus.CarNoTypeEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;

import de.greenrobot.event.EventBus;

/**
 * 选择车牌
 */
public class SelectCarnoTypeHolder extends BaseHolder<String> {
    @Bind(R.id.verify_driver_detail_carno_type)
    TextView tvCarnoType;
    @Bind(R.id.rellay_item)
    RelativeLayout rellayItem;

    public SelectCarnoTypeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {

    }

    @Override
    public void setData(final String mData) {
        // Each side is one ninth of the LayoutUtil.getSreenWidth value, using integer division:
        // 1080 gives 120 by 120, and 1000 gives 111 by 111.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutUtil.getSreenWidth(mContext) / 9,
                LayoutUtil.getSreenWidth(mContext) / 9);
        rellayItem.setLayoutParams(params);
        tvCarnoType.setText(mData);
        rellayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wrapping the String gives the event its own class, so subscribers for
                // CarNoTypeEntity receive it and subscribers for plain Strings do not.
                CarNoTypeEntity carNoTypeEntity = new CarNoTypeEntity();
                carNoTypeEntity.carNoType = mData;
                EventBus.getDefault().post(carNoTypeEntity);
            }
        });
    }
}
