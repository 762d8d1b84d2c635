package com.ixtano.wuliu.activity.ui.adapter;

import android.content.Context;

import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.library.wheelview.adapter.BaseWheelAdapter;

/**
 * Area wheel rows show areaName. The blank placeholder areas (no name) show an empty row.
 */
public class AreaWheelAdapter extends BaseWheelAdapter<AreaTreeEntity> {

    public AreaWheelAdapter(Context context) {
        super(context);
    }

    @Override
    public String getText(AreaTreeEntity item) {
        return item.areaName == null ? "" : item.areaName;
    }
}
