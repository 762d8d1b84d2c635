/*
 * Copies fifteen views from an inflated layout into the fields of a HomeDemandNewsHolder and
 * clears them again. bind finds each view by resource id in source, casts it to the field's
 * declared type and assigns it. unbind nulls the same fields. The holder's setData relies on bind
 * having run, since it dereferences these fields without null checks.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

/**
 * Bounded on HomeDemandNewsHolder so the binder can write its package-visible fields for that
 * class or any subclass.
 */
public class HomeDemandNewsHolder$$ViewBinder<T extends HomeDemandNewsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup, holding the view only until it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.find_delivery_order_new_rellay, "field 'rellayNew'");
    target.rellayNew = finder.castView(view, R.id.find_delivery_order_new_rellay, "field 'rellayNew'");
    view = finder.findRequiredView(source, R.id.find_delivery_order_new_text, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.find_delivery_order_new_text, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.delivery_order_status_icon, "field 'ivOrderStatus'");
    target.ivOrderStatus = finder.castView(view, R.id.delivery_order_status_icon, "field 'ivOrderStatus'");
    view = finder.findRequiredView(source, R.id.distancefromyou, "field 'distancefromyou'");
    target.distancefromyou = finder.castView(view, R.id.distancefromyou, "field 'distancefromyou'");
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
    view = finder.findRequiredView(source, R.id.delivery_order_list_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.delivery_order_list_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.delivery_order_call_btn, "field 'btnCall'");
    target.btnCall = finder.castView(view, R.id.delivery_order_call_btn, "field 'btnCall'");
  }

  @Override
  public void unbind(T target) {
    target.rellayNew = null;
    target.tvNew = null;
    target.ivOrderStatus = null;
    target.distancefromyou = null;
    target.rellayItem = null;
    target.ivOwnerIcon = null;
    target.tvStartingArea = null;
    target.tvStartingCity = null;
    target.tvEndingArea = null;
    target.tvEndingCity = null;
    target.tvCargoType = null;
    target.tvCargoWeight = null;
    target.tvCreateDate = null;
    target.tvDistance = null;
    target.btnCall = null;
  }
}
