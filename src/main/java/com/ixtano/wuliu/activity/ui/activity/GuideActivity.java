/*
 * Shows the guide pages in a ViewPager, with a commit button whose opacity follows the selected
 * page. Tapping commit sets and saves the first-load flag in SystemSp, then goes to the home
 * screen with argument 0. Pressing back goes home with argument 1 and a bottom slide transition,
 * and it does not touch the flag.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.sp.SystemSp;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.adapter.SplashGuideAdapter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.nineoldandroids.animation.ObjectAnimator;

public class GuideActivity extends BaseActivity {
    @Bind(R.id.guide_viewpager)
    ViewPager viewPager;

    @Bind(R.id.commit_btn)
    ImageView btnCommit;

    @Override
    public int getContentLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // The adapter supplies the pages; page 3 is the one that reveals the commit button below.
        SplashGuideAdapter splashGuideAdapter = new SplashGuideAdapter(mActivity);
        viewPager.setAdapter(splashGuideAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the commit button fades in on the last guide page
                if (position == 3) {
                    ObjectAnimator.ofFloat(btnCommit, "alpha", 0, 1).setDuration(1000).start();
                } else {
                    // Any other page hides the button at once with a zero-length animation, so
                    // after a page change it is only seen on page 3.
                    ObjectAnimator.ofFloat(btnCommit, "alpha", 1, 0).setDuration(0).start();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.commit_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:
                // The flag is changed on the shared instance before saveToPreference is called, so
                // the saved state includes it.
                SystemSp.sharedInstance().isFirstLoad = false;
                SystemSp.sharedInstance().saveToPreference();
                CommonUtil.jumpToHome(mActivity, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back skips super and leaves the first-load flag unchanged; it goes home with argument 1
        // and plays the bottom slide animation.
        CommonUtil.jumpToHome(mActivity, 1);
        overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom);
    }
}
