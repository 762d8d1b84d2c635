/*
 * Connects the views in VerifyDriverDetailActivity's layout to its fields and its click handling.
 * bind looks up each view id in source through the finder and stores the cast view in the matching
 * field. It also attaches a debouncing listener to nine clickable views, and each of those
 * listeners calls target.click with the tapped view. unbind must run after bind; it clears the
 * fifteen view fields but leaves the listeners on the views.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

/**
 * T is bounded by the activity, so bind can assign the activity's package-private fields directly;
 * that works because this class is in the same package.
 */
public class VerifyDriverDetailActivity$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, and each block reassigns it, so the listener in a
    // block always goes on the view that block just found.
    View view;
    // findRequiredView throws an exception that quotes this description if the id is absent from
    // source, so a layout missing any of these ids stops binding here. The description names both
    // the field and the click method that depend on the view.
    view = finder.findRequiredView(source, R.id.verify_driver_detail_icon, "field 'ivUserIcon' and method 'click'");
    // castView casts to the declared field type, SimpleDraweeView here; a view of another type in
    // the layout fails at this point with the same description.
    target.ivUserIcon = finder.castView(view, R.id.verify_driver_detail_icon, "field 'ivUserIcon'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first tap's reset has
    // run, so a double tap on the avatar opens the image picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.verify_driver_detail_carno_type, "field 'btnCarNoType' and method 'click'");
    target.btnCarNoType = finder.castView(view, R.id.verify_driver_detail_carno_type, "field 'btnCarNoType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_driver_detail_car_id, "field 'etCarNo'");
    target.etCarNo = finder.castView(view, R.id.verify_driver_detail_car_id, "field 'etCarNo'");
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
    // back_btn and btn_genius get no field, only a route to click, so unbind has nothing to clear
    // for them.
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

  @Override
  public void unbind(T target) {
    // Nulls all fifteen fields assigned in bind, in the same order; the click listeners set on the
    // views are not removed.
    target.ivUserIcon = null;
    target.etUserName = null;
    target.ivCard3 = null;
    target.tvCard3Failed = null;
    target.btnCarNoType = null;
    target.etCarNo = null;
    target.ivCard1 = null;
    target.tvCard1Failed = null;
    target.ivCard4 = null;
    target.tvCard4Failed = null;
    target.ivCard5 = null;
    target.tvCard5Failed = null;
    target.scrollView = null;
    target.tvRemark = null;
    target.btnCommit = null;
  }
}
