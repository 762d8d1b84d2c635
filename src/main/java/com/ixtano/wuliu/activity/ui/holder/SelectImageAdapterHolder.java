/*
 * Renders one cell of an image picker grid. Position 0 shows a fixed camera icon, the other
 * positions load a local file from the entity's path, and a click posts the entity, stamped with
 * its position, on the default EventBus.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ImageEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

/**
 * 选择照片
 */
public class SelectImageAdapterHolder extends BaseHolder<ImageEntity> {

    @Bind(R.id.select_image_photo)
    SimpleDraweeView ivImage;

    public SelectImageAdapterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(final ImageEntity mData) {
        // The cast requires the image's parent to be a FrameLayout. The existing params are edited
        // and set back, so the cell becomes a square one third of the LayoutUtil.getSreenWidth
        // value; for example, 1080 gives 360 by 360.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)ivImage.getLayoutParams();
        params.width = LayoutUtil.getSreenWidth(mContext) / 3;
        params.height = LayoutUtil.getSreenWidth(mContext) / 3;
        ivImage.setLayoutParams(params);
        if (getAdapterPosition() == 0) {
            ivImage.setImageResource(R.drawable.select_image_camera_icon);
        } else {
            FrescoUtil.loadUrl("file://" + mData.getPath(), ivImage);
        }

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time, not at bind time, so it matches the row's position
                // at that moment, with 0 for the camera cell.
                mData.setId(getAdapterPosition());
                EventBus.getDefault().post(mData);
            }
        });
    }
}
