/*
 * Wires the driver-verification screen's views into the activity's fields and routes clicks on
 * seven views to its single click(View) handler. bind looks up each view by resource id in source,
 * casts it to the field's type and assigns it. For each clickable view it then attaches a
 * debouncing listener that forwards to click. unbind clears only the field references, so bind
 * must run before the activity touches its fields.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class VerifyDriverDetail1Activity$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verify_driver_detail_icon, "field 'ivUserIcon' and method 'click'");
    target.ivUserIcon = finder.castView(view, R.id.verify_driver_detail_icon, "field 'ivUserIcon'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap on the avatar does not launch two image pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Failure-text labels, the name field, the scroll view and the remark text get no listener;
    // only ids listed in the activity's OnClick annotation are wired to click.
    view = finder.findRequiredView(source, R.id.verify_driver_icon_failed_text, "field 'tvIconFailed'");
    target.tvIconFailed = finder.castView(view, R.id.verify_driver_icon_failed_text, "field 'tvIconFailed'");
    view = finder.findRequiredView(source, R.id.verify_driver_detail_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.verify_driver_detail_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.verify_user_detail_card3_image, "field 'ivCard3' and method 'click'");
    target.ivCard3 = finder.castView(view, R.id.verify_user_detail_card3_image, "field 'ivCard3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_driver_detail_card3_failed_text, "field 'tvCard3Failed'");
    target.tvCard3Failed = finder.castView(view, R.id.verify_driver_detail_card3_failed_text, "field 'tvCard3Failed'");
    view = finder.findRequiredView(source, R.id.verify_user_detail_card1_image, "field 'ivCard1' and method 'click'");
    target.ivCard1 = finder.castView(view, R.id.verify_user_detail_card1_image, "field 'ivCard1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_driver_detail_card1_failed_text, "field 'tvCard1Failed'");
    target.tvCard1Failed = finder.castView(view, R.id.verify_driver_detail_card1_failed_text, "field 'tvCard1Failed'");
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
    // back_btn and btn_genius have no field, so they are looked up only to attach the listener and
    // do not appear in unbind.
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
   * Nulls the eleven bound fields. Listeners stay attached to the views and keep the reference to
   * target they captured.
   */
  @Override
  public void unbind(T target) {
    target.ivUserIcon = null;
    target.tvIconFailed = null;
    target.etUserName = null;
    target.ivCard3 = null;
    target.tvCard3Failed = null;
    target.ivCard1 = null;
    target.tvCard1Failed = null;
    target.scrollView = null;
    target.tvRemark = null;
    target.btnCommit = null;
    target.btnEdit = null;
  }
}
