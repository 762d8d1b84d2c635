/*
 * Feeds a banner pager from a list of image entries. Each page shows the entry's image URL through
 * Fresco. When the entry has a body, a tap posts that body as a URL in a WebViewEntity on the
 * default EventBus, and opening the page is left to whatever subscribes to that event.
 */
package com.ixtano.wuliu.activity.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ScrollViewImageEntity;
import com.ixtano.wuliu.activity.db.eventbus.WebViewEntity;
import com.ixtano.wuliu.activity.ui.base.BaseViewPagerAdapter;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class ShopViewpagerAdapter extends BaseViewPagerAdapter<ScrollViewImageEntity> {

    public ShopViewpagerAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_shop_scrollview, null);
            viewHolder = new ViewHolder(convertView);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // A null or empty URL skips loading, so a reused view keeps the image it showed before.
        if (!StringUtil.isNullOrEmpty(getDataList().get(position).imgUrl)) {
            FrescoUtil.loadUrl(getDataList().get(position).imgUrl, viewHolder.ivImage);
        }
        if (!StringUtil.isNullOrEmpty(getDataList().get(position).body)) {
            viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 通知打开网页
                    WebViewEntity entity = new WebViewEntity();
                    // Reads the list at tap time, so it reflects the data list as it is then
                    // rather than at bind time.
                    entity.url = getDataList().get(position).body;
                    EventBus.getDefault().post(entity);
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        public SimpleDraweeView ivImage;

        public ViewHolder(View view) {
            ivImage = (SimpleDraweeView) view.findViewById(R.id.shop_scrollview_image);
            view.setTag(this);
        }
    }
}
