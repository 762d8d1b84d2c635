/*
 * Binds the guide screen. It stores the ViewPager and the commit ImageView, and puts a debounced
 * click listener on that same commit view that calls the activity's click(View). A single lookup
 * serves both the field and the listener, and unbind clears both fields.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class GuideActivity$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.guide_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'click'");
    target.btnCommit = finder.castView(view, R.id.commit_btn, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.btnCommit = null;
  }
}
