/*
 * Connects the activity's views to its fields and its single click handler when the layout is
 * bound. bind looks up ten views by id, stores each in the matching field of the target, and
 * attaches a debouncing listener to seven of them that forwards to target.click, which tells the
 * sources apart by view id. unbind clears the same ten fields so the views can be released, while
 * the listeners stay on the views themselves.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VerifyDriverDetail2Activity$$ViewBinder<T extends VerifyDriverDetail2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if any id is missing from the inflated layout, Butter Knife throws
   * with the quoted description, so renaming an id in the layout without matching it here fails at
   * bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verify_driver_detail_carno_type, "field 'btnCarNoType' and method 'click'");
    // castView converts the found View to the declared field type, so a field type that does not
    // fit the layout's widget fails here instead of at first use.
    target.btnCarNoType = finder.castView(view, R.id.verify_driver_detail_carno_type, "field 'btnCarNoType'");
    // Butter Knife's debouncing listener drops further clicks that arrive while one is already
    // being handled, which keeps a quick double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_driver_detail_car_id, "field 'etCarNo'");
    target.etCarNo = finder.castView(view, R.id.verify_driver_detail_car_id, "field 'etCarNo'");
    view = finder.findRequiredView(source, R.id.verify_user_detail_card4_image, "field 'ivCard4' and method 'click'");
    target.ivCard4 = finder.castView(view, R.id.verify_user_detail_card4_image, "field 'ivCard4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_driver_detail_card4_failed_text, "field 'tvCard4Failed'");
    target.tvCard4Failed = finder.castView(view, R.id.verify_driver_detail_card4_failed_text, "field 'tvCard4Failed'");
    view = finder.findRequiredView(source, R.id.verify_user_detail_card5_image, "field 'ivCard5' and method 'click'");
    target.ivCard5 = finder.castView(view, R.id.verify_user_detail_card5_image, "field 'ivCard5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_driver_detail_card5_failed_text, "field 'tvCard5Failed'");
    target.tvCard5Failed = finder.castView(view, R.id.verify_driver_detail_card5_failed_text, "field 'tvCard5Failed'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'click'");
    target.btnCommit = finder.castView(view, R.id.commit_btn, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'click'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back and help buttons have listeners but no fields, so nothing for them needs clearing
    // in unbind.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_genius, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears only the field references; callers must not touch these views through the target after
   * this runs.
   */
  @Override
  public void unbind(T target) {
    target.btnCarNoType = null;
    target.etCarNo = null;
    target.ivCard4 = null;
    target.tvCard4Failed = null;
    target.ivCard5 = null;
    target.tvCard5Failed = null;
    target.scrollView = null;
    target.tvRemark = null;
    target.btnCommit = null;
    target.btnEdit = null;
  }
}
