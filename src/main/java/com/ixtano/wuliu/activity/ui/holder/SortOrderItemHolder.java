/*
 * Shows one sort option's fieldName in a single TextView.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.CarTypeEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;

public class SortOrderItemHolder extends BaseHolder<CarTypeEntity> {
    @Bind(R.id.tv_value)
    TextView tvValue;

    public SortOrderItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(CarTypeEntity mData) {
        tvValue.setText(mData.fieldName);
        // The checked option is disabled and the others are enabled, so the current choice is
        // shown in the view's disabled state.
        tvValue.setEnabled(!mData.checked);
    }
}
