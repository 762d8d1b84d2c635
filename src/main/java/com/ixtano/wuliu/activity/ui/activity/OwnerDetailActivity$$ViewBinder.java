/*
 * Connects OwnerDetailActivity to its layout. bind looks up each required view under source by id,
 * casts it to the matching field's type and stores it on the target. It also hooks the follow,
 * back and call buttons to the target's single click method through debouncing listeners. unbind
 * clears the stored view fields so the activity no longer holds them, while the click listeners
 * stay on the views.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class OwnerDetailActivity$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.activity.OwnerDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, and
    // castView fails if the view is not of the field's type. A layout that lacks or changes any of
    // these views therefore breaks binding at this point.
    view = finder.findRequiredView(source, R.id.publish_issuer_detail_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.publish_issuer_detail_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.publish_issuer_detail_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.publish_issuer_detail_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.publish_issuer_detail_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.publish_issuer_detail_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.publish_issuer_detail_ratingbar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.publish_issuer_detail_ratingbar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.publish_issuer_detail_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.publish_issuer_detail_order_count, "field 'tvOrderCount'");
    view = finder.findRequiredView(source, R.id.publish_issuer_detail_successed_count, "field 'tvSuccessedCount'");
    target.tvSuccessedCount = finder.castView(view, R.id.publish_issuer_detail_successed_count, "field 'tvSuccessedCount'");
    view = finder.findRequiredView(source, R.id.publish_issuer_detail_feedback_rate, "field 'tvFeedBackRate'");
    target.tvFeedBackRate = finder.castView(view, R.id.publish_issuer_detail_feedback_rate, "field 'tvFeedBackRate'");
    // The follow button is both a field and a click target, so one lookup serves both the cast and
    // the listener, and the description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.follow_btn, "field 'btnFollow' and method 'click'");
    target.btnFollow = finder.castView(view, R.id.follow_btn, "field 'btnFollow'");
    // The debouncing listener drops a second click that arrives before it has re-enabled itself
    // after the first, so a fast double tap calls click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.publish_issuer_detail_delivery_listview, "field 'lvOrders'");
    target.lvOrders = finder.castView(view, R.id.publish_issuer_detail_delivery_listview, "field 'lvOrders'");
    // Back and call buttons get only a listener and no field, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.call_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ratingBar = null;
    target.tvOrderCount = null;
    target.tvSuccessedCount = null;
    target.tvFeedBackRate = null;
    target.btnFollow = null;
    target.refreshLayout = null;
    target.lvOrders = null;
  }
}
