/*
 * Copies the usable images into a list while mapping the caller's selected index to its place in
 * that list, then hands the list to ImagePreviewAdapter on the ViewPager. The page listener and
 * showIndex keep the title counter in step with the page shown. onClick reads the pager's current
 * item back out of the same list, so the adapter's data and the returned image share one index
 * space.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ImageEntity;
import com.ixtano.wuliu.activity.model.ImageListEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.adapter.ImagePreviewAdapter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the gallery images from the "images" extra, starting at its selPosition. Confirm
 * returns the image on screen as "selImage". The camera cell (empty path) is left out, so it can
 * never be returned.
 */
public class SelectImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView tvTitle;
    /**
     * Filtered copy of the extra's list; adapter positions and getCurrentItem index into it.
     */
    private List<ImageEntity> images = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_select_image_preview;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        ImageListEntity listEntity = (ImageListEntity) getIntent().getSerializableExtra("images");
        // Stays 0 when the selected entry is dropped or out of range, so the pager then opens on
        // the first image.
        int position = 0;
        for (int i = 0; i < listEntity.imgs.size(); i++) {
            ImageEntity image = listEntity.imgs.get(i);
            if (!StringUtil.isNullOrEmpty(image.getPath())) {
                if (i == listEntity.selPosition) {
                    // Index in the filtered list, not the original: with imgs [camera, a, b] and
                    // selPosition 2, b is the second image added, so position becomes 1.
                    position = images.size();
                }
                images.add(image);
            }
        }
        tvTitle = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(mActivity);
        adapter.setDataList(images);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps without animation; the title is set directly on the next line instead of relying
        // on onPageSelected for the starting page.
        viewPager.setCurrentItem(position, false);
        showIndex(position);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    private void showIndex(int position) {
        // One-based counter: page index 0 of 3 images shows 1/3.
        tvTitle.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void onClick(View v) {
        // Back and any other click skip setResult and only finish, so the caller gets
        // RESULT_CANCELED; the size check keeps get from running on an empty list.
        if (v.getId() == R.id.commit_btn && images.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("selImage", images.get(viewPager.getCurrentItem()));
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
