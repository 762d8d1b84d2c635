/*
 * Binds the seven view fields of a DemandDriverListHolder, from avatar to row container, to their
 * views in the item layout, and clears them again. bind finds each id as a required view and casts
 * it to the field's declared type; unbind nulls the same fields.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class DemandDriverListHolder$$ViewBinder<T extends DemandDriverListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id fails the whole bind with the field description in
   * the message. The cast target comes from the field type, such as SimpleDraweeView for the icon
   * and RelativeLayout for the row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_driver_list_icon, "field 'ivDriverIcon'");
    target.ivDriverIcon = finder.castView(view, R.id.find_driver_list_icon, "field 'ivDriverIcon'");
    view = finder.findRequiredView(source, R.id.find_driver_list_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.find_driver_list_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.find_driver_list_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = finder.castView(view, R.id.find_driver_list_car_info, "field 'tvCarInfo'");
    view = finder.findRequiredView(source, R.id.find_driver_list_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.find_driver_list_order_count, "field 'tvOrderCount'");
    view = finder.findRequiredView(source, R.id.find_driver_list_ratingbar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.find_driver_list_ratingbar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.find_driver_list_call_btn, "field 'btnCall'");
    target.btnCall = finder.castView(view, R.id.find_driver_list_call_btn, "field 'btnCall'");
    view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
    target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
  }

  /**
   * Resets each of the seven bound fields to null, matching bind one for one.
   */
  @Override public void unbind(T target) {
    target.ivDriverIcon = null;
    target.tvDriverName = null;
    target.tvCarInfo = null;
    target.tvOrderCount = null;
    target.ratingBar = null;
    target.btnCall = null;
    target.rellayItem = null;
  }
}
