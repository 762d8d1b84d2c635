/*
 * Shows one car length option and marks it as selected when its fieldName matches the length
 * stored as a tag on the row view. init copies that tag into selectedLength, setData compares
 * names against it, and a click posts the option on the default EventBus.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.CarLengthEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;

import de.greenrobot.event.EventBus;

/**
 * 选择车长
 */
public class SelectCarLengthHolder extends BaseHolder<CarLengthEntity> {
    /**
     * Matched by fieldName, not identity, so an entity from another list with the same name still
     * counts as selected. setData reads its fieldName, so it relies on init having found a tag.
     */
    private CarLengthEntity selectedLength;
    @Bind(R.id.rellay_item)
    LinearLayout rellayItem;
    @Bind(R.id.select_car_type_item)
    TextView tvCarType;

    public SelectCarLengthHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // The tag is read only when one is set; otherwise selectedLength keeps its previous value.
        if(mView.getTag(R.id.tag_first) != null){
            selectedLength = (CarLengthEntity) mView.getTag(R.id.tag_first);
        }
    }

    @Override
    public void setData(final CarLengthEntity mData) {
        tvCarType.setText(mData.fieldName);
        rellayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(mData);
            }
        });

        // Both branches set the text color and the background, so a reused view never keeps the
        // other option's style.
        if(selectedLength.fieldName.equals(mData.fieldName)){
            tvCarType.setTextColor(mContext.getResources().getColor(R.color.white));
            tvCarType.setBackgroundResource(R.drawable.blue_btn_bg);
        }else {
            tvCarType.setTextColor(mContext.getResources().getColor(R.color.black));
            tvCarType.setBackgroundResource(R.drawable.gray_border_btn_bg);
        }
    }
}
