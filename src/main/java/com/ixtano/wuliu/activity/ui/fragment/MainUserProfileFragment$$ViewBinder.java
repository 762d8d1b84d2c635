/*
 * Connects the profile fragment to its inflated views: bind looks up each view by id in the given
 * source, stores six of them into the target's fields, and attaches a debounced listener to
 * seventeen. All seventeen listeners forward to the target's one click(View) method. unbind clears
 * those six fields again. Each lookup reuses the single local view, so each step must assign it
 * before casting or adding a listener. A clickable view needs an entry here as well as a case in
 * the target's click switch.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

/**
 * The type parameter lets the binder serve MainUserProfileFragment or a subclass, since it touches
 * only the six fields and the click method that class declares.
 */
public class MainUserProfileFragment$$ViewBinder<T extends MainUserProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description instead of returning null, so a
    // layout without this id stops the whole bind here. The description also records that the view
    // is used both as a field and as a click source.
    view = finder.findRequiredView(source, R.id.profile_menu_user_icon, "field 'ivUserIcon' and method 'click'");
    // castView turns the plain View into the field's declared type, here a SimpleDraweeView, and
    // reports the field name if the view has another type.
    target.ivUserIcon = finder.castView(view, R.id.profile_menu_user_icon, "field 'ivUserIcon'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // opens a screen or sends a request once. The view passed on lets click pick its branch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.profile_menu_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.profile_menu_user_auth_status, "field 'tvVerifyStatus' and method 'click'");
    target.tvVerifyStatus = finder.castView(view, R.id.profile_menu_user_auth_status, "field 'tvVerifyStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_location_status, "field 'tvLocationOpenStatus'");
    target.tvLocationOpenStatus = finder.castView(view, R.id.profile_menu_location_status, "field 'tvLocationOpenStatus'");
    view = finder.findRequiredView(source, R.id.profile_menu_user_signed_btn, "field 'btnSigned' and method 'click'");
    target.btnSigned = finder.castView(view, R.id.profile_menu_user_signed_btn, "field 'btnSigned'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_driver_info, "field 'tvDriverInfo'");
    target.tvDriverInfo = finder.castView(view, R.id.profile_driver_info, "field 'tvDriverInfo'");
    // From here on the views serve only as click sources, so no field is kept and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.profile_menu_delivery_order_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_cars_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_follow_owner_rellay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_invite_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_help_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_feedback_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_about_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_bills_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_bank_card_rellay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_sound_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qrcode, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_oil_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_pay_pwd_rellay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_location_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the six fields are set to null, which releases the fragment's hold on the old view
   * hierarchy. The listeners stay on those views and keep pointing at the target until the views
   * themselves are dropped.
   */
  @Override
  public void unbind(T target) {
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvVerifyStatus = null;
    target.tvLocationOpenStatus = null;
    target.btnSigned = null;
    target.tvDriverInfo = null;
  }
}
