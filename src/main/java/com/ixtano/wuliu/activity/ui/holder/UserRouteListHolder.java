/*
 * Binds a RouteListEntity to a row showing its start and end area names, and turns taps into
 * EventBus events. The listeners are set again on every bind, so a recycled row always posts the
 * route it currently shows.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.eventbus.DeleteRouteEntity;
import com.ixtano.wuliu.activity.db.eventbus.UpdateRouteEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * Row for a saved route (start → end). A row tap posts UpdateRouteEntity, which opens the orders
 * on the route; the delete button posts DeleteRouteEntity with the route's id.
 */
public class UserRouteListHolder extends BaseHolder<RouteListEntity> {

    private TextView tvRoute;

    public UserRouteListHolder(View itemView) {
        super(itemView);
        tvRoute = (TextView) itemView.findViewById(R.id.tv_route);
    }

    @Override
    public void setData(final RouteListEntity mData) {
        // A missing area leaves that side empty; with no end area the row shows "A → ".
        tvRoute.setText(areaName(mData.startArea) + " → " + areaName(mData.endArea));
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UpdateRouteEntity(mData));
            }
        });
        mView.findViewById(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the route id is posted, not the whole entity.
                EventBus.getDefault().post(new DeleteRouteEntity(mData.id));
            }
        });
    }

    private String areaName(AreaTreeEntity area) {
        if (area == null) {
            return "";
        }
        // Prefers fullAddress and falls back to areaName when fullAddress is null or empty;
        // fullAddress "" with areaName "X" shows "X".
        return StringUtil.isNullOrEmpty(area.fullAddress) ? area.areaName : area.fullAddress;
    }
}
