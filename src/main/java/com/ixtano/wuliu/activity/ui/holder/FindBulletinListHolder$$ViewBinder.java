/*
 * Binds the fourteen view fields of a FindBulletinListHolder to their views in the cargo-list item
 * layout, and clears them again. bind resolves each id with findRequiredView and casts the result
 * to the type its field declares. unbind then nulls the same fields. The holder's setData reads
 * these fields, so they must be bound before it runs.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class FindBulletinListHolder$$ViewBinder<T extends FindBulletinListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required, so a layout missing any of the fourteen ids fails the bind, and the
   * quoted field description names the culprit. Order here only follows the field order and has no
   * effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
    // The cast follows the field's declared type, here LinearLayout, so the view with id
    // rellay_item in this layout must be a LinearLayout.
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
    // Two distance views are bound: this one uses delivery_order_list_distance and feeds
    // tvDistance.
    target.tvDistance = finder.castView(view, R.id.delivery_order_list_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.delivery_order_list_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.delivery_order_list_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.delivery_order_list_load_time, "field 'tvLoadTime'");
    target.tvLoadTime = finder.castView(view, R.id.delivery_order_list_load_time, "field 'tvLoadTime'");
    view = finder.findRequiredView(source, R.id.delivery_order_call_btn, "field 'btnCall'");
    target.btnCall = finder.castView(view, R.id.delivery_order_call_btn, "field 'btnCall'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvTransDistance'");
    // This second distance view uses the separate id tv_distance and feeds tvTransDistance; the
    // two must not be confused when editing the layout.
    target.tvTransDistance = finder.castView(view, R.id.tv_distance, "field 'tvTransDistance'");
  }

  /**
   * Nulls all fourteen fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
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
    target.tvCompany = null;
    target.tvLoadTime = null;
    target.btnCall = null;
    target.tvTransDistance = null;
  }
}
