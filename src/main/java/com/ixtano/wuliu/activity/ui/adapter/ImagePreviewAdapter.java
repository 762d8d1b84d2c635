/*
 * Pages through local images for preview, one Fresco-backed view per page. Each page reuses or
 * inflates a layout whose tag holds a ViewHolder, then loads the entity's path as a file URI.
 */
package com.ixtano.wuliu.activity.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ImageEntity;
import com.ixtano.wuliu.activity.ui.base.BaseViewPagerAdapter;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImagePreviewAdapter extends BaseViewPagerAdapter<ImageEntity> {

    public ImagePreviewAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_item_select_image_preview, null);
            // The ViewHolder constructor stores itself as the view's tag, so the getTag read below
            // works for both new and reused views.
            viewHolder = new ViewHolder(convertView);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        FrescoUtil.loadUrl("file://" + getDataList().get(position).getPath(), viewHolder.ivImage);
        return convertView;
    }

    private class ViewHolder {
        public SimpleDraweeView ivImage;

        public ViewHolder(View view) {
            ivImage = (SimpleDraweeView) view.findViewById(R.id.list_item_image);
            view.setTag(this);
        }
    }
}
