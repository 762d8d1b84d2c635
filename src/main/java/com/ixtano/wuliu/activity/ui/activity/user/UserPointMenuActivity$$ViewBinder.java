/*
 * Connects UserPointMenuActivity's layout to its code. bind stores the points-balance text view in
 * tvUserBalance. It then attaches debouncing listeners to the back button, three menu rows and the
 * add button, all of which call click. Only the balance view is kept in a field, so unbind clears
 * just that field. The other views are only used to carry listeners.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserPointMenuActivity$$ViewBinder<T extends UserPointMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_wallet_point_text, "field 'tvUserBalance'");
    target.tvUserBalance = finder.castView(view, R.id.user_wallet_point_text, "field 'tvUserBalance'");
    // The back button is looked up only for its listener, so no field is set for it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_point_menu1, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_point_menu2, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // The menu rows and the add button share the same click handler; click tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.user_point_menu4, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * tvUserBalance is the only field bind sets, so it is the only one cleared here.
   */
  @Override public void unbind(T target) {
    target.tvUserBalance = null;
  }
}
