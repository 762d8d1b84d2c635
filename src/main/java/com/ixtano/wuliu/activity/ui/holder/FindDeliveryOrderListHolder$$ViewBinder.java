/*
 * Copies fifteen views from an inflated layout into the matching fields of a
 * FindDeliveryOrderListHolder and later clears them. bind looks up each view by resource id in
 * source through the finder, casts it to the declared field type and stores it on the target.
 * unbind sets the same fields back to null. bind has to run before the holder's setData reads
 * those fields, and after unbind they stay null until bind runs again.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

/**
 * The type bound lets one binder serve the holder class and any subclass of it, since every write
 * goes to fields declared on FindDeliveryOrderListHolder.
 */
public class FindDeliveryOrderListHolder$$ViewBinder<T extends FindDeliveryOrderListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view just long enough to be cast and assigned.
    View view;
    view = finder.findRequiredView(source, R.id.find_delivery_order_new_rellay, "field 'rellayNew'");
    target.rellayNew = finder.castView(view, R.id.find_delivery_order_new_rellay, "field 'rellayNew'");
    view = finder.findRequiredView(source, R.id.find_delivery_order_new_text, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.find_delivery_order_new_text, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
    target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
    view = finder.findRequiredView(source, R.id.delivery_order_icon, "field 'ivOwnerIcon'");
    target.ivOwnerIcon = finder.castView(view, R.id.delivery_order_icon, "field 'ivOwnerIcon'");
    view = finder.findRequiredView(source, R.id.delivery_order_starting_point_area, "field 'tvStartingArea'");
    target.tvStartingArea = finder.castView(view, R.id.delivery_order_starting_point_area, "field 'tvStartingArea'");
    view = finder.findRequiredView(source, R.id.delivery_order_starting_point_city, "field 'tvStartingCity'");
    target.tvStartingCity = finder.castView(view, R.id.delivery_order_starting_point_city, "field 'tvStartingCity'");
    view = finder.findRequiredView(source, R.id.delivery_order_ending_point_area, "field 'tvEndingArea'");
    target.tvEndingArea = finder.castView(view, R.id.delivery_order_ending_point_area, "field 'tvEndingArea'");
    view = finder.findRequiredView(source, R.id.delivery_order_ending_point_city, "field 'tvEndingCity'");
    target.tvEndingCity = finder.castView(view, R.id.delivery_order_ending_point_city, "field 'tvEndingCity'");
    view = finder.findRequiredView(source, R.id.delivery_order_list_type, "field 'tvCargoType'");
    target.tvCargoType = finder.castView(view, R.id.delivery_order_list_type, "field 'tvCargoType'");
    view = finder.findRequiredView(source, R.id.delivery_order_list_weight, "field 'tvCargoWeight'");
    target.tvCargoWeight = finder.castView(view, R.id.delivery_order_list_weight, "field 'tvCargoWeight'");
    view = finder.findRequiredView(source, R.id.delivery_order_list_create_date, "field 'tvCreateDate'");
    target.tvCreateDate = finder.castView(view, R.id.delivery_order_list_create_date, "field 'tvCreateDate'");
    view = finder.findRequiredView(source, R.id.delivery_order_create_count, "field 'tvOrderCreateCount'");
    target.tvOrderCreateCount = finder.castView(view, R.id.delivery_order_create_count, "field 'tvOrderCreateCount'");
    view = finder.findRequiredView(source, R.id.delivery_order_successed_count, "field 'tvOrderSuccessedCount'");
    target.tvOrderSuccessedCount = finder.castView(view, R.id.delivery_order_successed_count, "field 'tvOrderSuccessedCount'");
    view = finder.findRequiredView(source, R.id.delivery_order_status_icon, "field 'ivOrderStatus'");
    target.ivOrderStatus = finder.castView(view, R.id.delivery_order_status_icon, "field 'ivOrderStatus'");
    view = finder.findRequiredView(source, R.id.delivery_order_call_btn, "field 'btnCall'");
    target.btnCall = finder.castView(view, R.id.delivery_order_call_btn, "field 'btnCall'");
  }

  @Override
  public void unbind(T target) {
    target.rellayNew = null;
    target.tvNew = null;
    target.rellayItem = null;
    target.ivOwnerIcon = null;
    target.tvStartingArea = null;
    target.tvStartingCity = null;
    target.tvEndingArea = null;
    target.tvEndingCity = null;
    target.tvCargoType = null;
    target.tvCargoWeight = null;
    target.tvCreateDate = null;
    target.tvOrderCreateCount = null;
    target.tvOrderSuccessedCount = null;
    target.ivOrderStatus = null;
    target.btnCall = null;
  }
}
