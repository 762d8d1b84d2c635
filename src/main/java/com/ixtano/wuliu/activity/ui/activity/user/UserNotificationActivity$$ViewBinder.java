/*
 * Looks up the refresh layout, notification list and empty label by id and stores them in
 * UserNotificationActivity's fields. It also forwards taps on the back button to its click method
 * through a debouncing listener. findRequiredView throws if an id is missing. unbind clears the
 * three stored view fields.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserNotificationActivity$$ViewBinder<T extends UserNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_notification_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.user_notification_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.user_notification_listview, "field 'lvUserNotification'");
    target.lvUserNotification = finder.castView(view, R.id.user_notification_listview, "field 'lvUserNotification'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    // The back button is not stored as a field; it only gets a listener that calls target.click.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.lvUserNotification = null;
    target.tvEmpty = null;
  }
}
