/*
 * Links a NotificationListHolder to the message text, time text and row container of its layout by
 * id, and clears those three fields on unbind.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class NotificationListHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.NotificationListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing or the view cannot be cast to the field type, so the
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.notification_list_text, "field 'tvNotificationDetail'");
    target.tvNotificationDetail = finder.castView(view, R.id.notification_list_text, "field 'tvNotificationDetail'");
    view = finder.findRequiredView(source, R.id.notification_list_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.notification_list_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
    target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
  }

  /**
   * After this the holder holds no views, and setData would fail on null fields.
   */
  @Override public void unbind(T target) {
    target.tvNotificationDetail = null;
    target.tvCreateTime = null;
    target.rellayItem = null;
  }
}
