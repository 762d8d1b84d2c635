/*
 * Shows four fixed guide images in a pager, one drawable per page, with no data list. The page
 * count returned by getCount matches the drawable array.
 */
package com.ixtano.wuliu.activity.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.ui.base.BaseViewPagerAdapter;

public class SplashGuideAdapter extends BaseViewPagerAdapter<Void> {

    /**
     * Page order follows array order; getCount returns 4, this array's length, so positions 0..3
     * index it.
     */
    private int[] drawableResources = new int[]{
            R.drawable.splash_guide_image1,
            R.drawable.splash_guide_image2,
            R.drawable.splash_guide_image3,
            R.drawable.splash_guide_image4
    };

    public SplashGuideAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_splash_guide_viewpager, null);
            viewHolder = new ViewHolder(convertView);
        }
        // This is the tag set by the ViewHolder constructor, whether the view was just inflated or
        // reused.
        viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.ivImage.setImageResource(drawableResources[position]);
        return convertView;
    }

    @Override
    public int getCount() {
        return 4;
    }

    private class ViewHolder {
        public ImageView ivImage;

        public ViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.splash_guide_image);
            view.setTag(this);
        }
    }
}
