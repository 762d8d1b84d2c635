/*
 * Fills one product row of a shop detail list from a ShopProductEntity. On each bind it resizes
 * the row, writes the product name and the points, and loads the first file as the icon. No click
 * listener is set, so tapping the row posts nothing.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ShopProductEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 商家详情
 */
public class ShopDetailFileListHolder extends BaseHolder<ShopProductEntity> {

    @Bind(R.id.rellay_item)
    RelativeLayout rellayItem;
    @Bind(R.id.shop_detail_file_icon)
    SimpleDraweeView ivIcon;
    @Bind(R.id.shop_detail_file_name)
    TextView tvFileName;
    @Bind(R.id.shop_detail_file_price)
    TextView tvFilePrice;
    public ShopDetailFileListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(ShopProductEntity mData) {
        // Every bind replaces the row's params with the LayoutUtil.getSreenWidth width and a
        // height of LayoutUtil.dip2px(mContext, 77f).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutUtil.getSreenWidth(mContext), LayoutUtil.dip2px(mContext, 77f));
        rellayItem.setLayoutParams(params);

        tvFileName.setText(mData.productName);
        // Concatenating an empty string turns points into its String form with no unit, so 150
        // shows as 150.
        tvFilePrice.setText(mData.points +"");

        // Only the first file's path is used. With no files or an empty path, no image load is
        // started, and the image a reused row showed before is cleared.
        FrescoUtil.loadUrl(null, ivIcon);
        if(mData.files != null && mData.files.size() > 0){
            if(!StringUtil.isNullOrEmpty(mData.files.get(0).filePath)) {
                FrescoUtil.loadUrl(mData.files.get(0).filePath, ivIcon);
            }
        }
    }
}
