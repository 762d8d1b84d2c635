/*
 * Looks up the deposit text and account list views by id and stores them in UserDepositActivity's
 * fields. Taps on the back and recharge buttons are forwarded to its click method through
 * debouncing listeners. findRequiredView throws if an id is missing from the layout. unbind nulls
 * the two fields but leaves the listeners on the views.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserDepositActivity$$ViewBinder<T extends UserDepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_deposit_point_text, "field 'tvUserDeposit'");
    target.tvUserDeposit = finder.castView(view, R.id.user_deposit_point_text, "field 'tvUserDeposit'");
    view = finder.findRequiredView(source, R.id.user_deposit_list_listview, "field 'lvUserAccount'");
    target.lvUserAccount = finder.castView(view, R.id.user_deposit_list_listview, "field 'lvUserAccount'");
    // These two buttons are not stored as fields; they only receive click listeners that call
    // target.click.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_deposit_recharge_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvUserDeposit = null;
    target.lvUserAccount = null;
  }
}
