/*
 * Fills one row of a shop search list from a ShopDetailEntity. setData sizes the row, stripes its
 * background by adapter position, writes the address, distance and name, loads the first file as
 * the icon, and wires a click that posts the entity on the default EventBus. Rows are reused, so
 * each call sets every view it touches again rather than relying on what an earlier item left.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ShopDetailEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

/**
 * 商家列表
 */
public class SearchShopListHolder extends BaseHolder<ShopDetailEntity> {

    @Bind(R.id.rellay_item)
    RelativeLayout rellayItem;
    @Bind(R.id.search_shop_list_icon)
    SimpleDraweeView ivShopIcon;
    @Bind(R.id.search_shop_list_name)
    TextView tvShopName;
    @Bind(R.id.search_shop_list_address)
    TextView tvShopAddress;
    @Bind(R.id.search_shop_list_distance)
    TextView tvShopDistance;

    public SearchShopListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(final ShopDetailEntity mData) {
        // A fresh params object on each bind gives the row the LayoutUtil.getSreenWidth width and
        // the LayoutUtil.dip2px(mContext, 80f) height, replacing whatever size the row had.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutUtil.getSreenWidth(mContext), LayoutUtil.dip2px(mContext,80f));
        rellayItem.setLayoutParams(params);

        // Odd positions get green_ed and even ones white: position 3 gives 3 % 2 == 1, so
        // green_ed; position 4 gives 0, so white.
        if (getAdapterPosition() % 2 == 1) {
            rellayItem.setBackgroundResource(R.color.green_ed);
        } else {
            rellayItem.setBackgroundResource(R.color.white);
        }

        tvShopAddress.setText(mData.address);
        // The unit is appended with no space or formatting, so a value that prints as 12 shows as
        // 12km.
        tvShopDistance.setText(mData.distance.distance + "km");
        tvShopName.setText(mData.shopName);

        // Only the first file serves as the icon. With no files or an empty path, no image load is
        // started, and the icon a reused row showed before is cleared.
        FrescoUtil.loadUrl(null, ivShopIcon);
        if(mData.files != null && mData.files.size() > 0){
            if(!StringUtil.isNullOrEmpty(mData.files.get(0).filePath)) {
                FrescoUtil.loadUrl(mData.files.get(0).filePath, ivShopIcon);
            }
        }


        rellayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole ShopDetailEntity is the event, so subscribers for that type receive
                // the tapped row's entity.
                EventBus.getDefault().post(mData);
            }
        });
    }
}
