/*
 * Binds MainActivity's views from its layout. Each view is looked up by id, cast to the target's
 * field type and stored on the target. The four tab images and the scan and message views all
 * route taps to the one click(View) method, which tells them apart by id. unbind clears only the
 * six stored fields, since the scan and message views get a listener but no field.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.widget.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error findRequiredView raises when the id is absent
    // from source, so a layout without this view fails here during binding rather than later
    // through a null field.
    view = finder.findRequiredView(source, R.id.main_content_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.main_content_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.main_tab_btn1, "field 'btnTab1' and method 'click'");
    target.btnTab1 = finder.castView(view, R.id.main_tab_btn1, "field 'btnTab1'");
    // Each listener is ButterKnife's debouncing listener, which drops a second tap that arrives
    // before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_btn2, "field 'btnTab2' and method 'click'");
    target.btnTab2 = finder.castView(view, R.id.main_tab_btn2, "field 'btnTab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_btn3, "field 'btnTab3' and method 'click'");
    target.btnTab3 = finder.castView(view, R.id.main_tab_btn3, "field 'btnTab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_btn4, "field 'btnTab4' and method 'click'");
    target.btnTab4 = finder.castView(view, R.id.main_tab_btn4, "field 'btnTab4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    // vDot is declared as a plain View, so the found view is assigned with no cast.
    view = finder.findRequiredView(source, R.id.v_dot, "field 'vDot'");
    target.vDot = view;
    // Scan and message buttons only get a click listener; the activity has no field for them.
    view = finder.findRequiredView(source, R.id.main_tab_scan, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_message, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Nulls the bound fields so the activity no longer holds the views; the click listeners set in
   * bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.btnTab1 = null;
    target.btnTab2 = null;
    target.btnTab3 = null;
    target.btnTab4 = null;
    target.vDot = null;
  }
}
