/*
 * Binds the wallet screen. The balance text view goes into the activity's tvUserBalance field. The
 * back button and the three menu entries all forward their clicks to the activity's click method,
 * which tells them apart by view id.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserWalletActivity$$ViewBinder<T extends UserWalletActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_wallet_point_text, "field 'tvUserBalance'");
    target.tvUserBalance = finder.castView(view, R.id.user_wallet_point_text, "field 'tvUserBalance'");
    // Each lookup throws if the id is missing, so the layout must contain every one of these views
    // for binding to succeed.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_wallet_menu3, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_wallet_menu4, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_wallet_menu5, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears only the balance field; the four click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvUserBalance = null;
  }
}
