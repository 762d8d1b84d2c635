/*
 * Connects the views of an inflated demand-detail layout to the matching fields of
 * DemandDetailActivity, and sends taps on four of those views to its click(View) method. bind
 * looks each view up by resource id in the given source, casts it to the field's type and stores
 * it, then attaches debouncing click listeners. unbind later clears the stored field references.
 * bind has to run after the layout exists, because every lookup here is required; unbind only
 * nulls fields.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.view.View;

import com.ixtano.wuliu.activity.R;

/**
 * The type parameter lets the same binder serve DemandDetailActivity or any subclass, since it
 * only touches fields and click(View) declared on the activity.
 */
public class DemandDetailActivity$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.activity.bulletin.DemandDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every field uses the same two steps. findRequiredView looks the id up in source and fails with
   * an exception whose message carries the quoted description if the view is absent. castView then
   * converts the view to the field's declared type, failing the same way on a type mismatch.
   * target is final because the anonymous listeners below capture it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each freshly found view; it matters for the entries that get a click
    // listener, which must go onto the view just looked up.
    View view;
    view = finder.findRequiredView(source, R.id.delivery_order_detail_starting_point_area, "field 'tvStartingPointArea'");
    target.tvStartingPointArea = finder.castView(view, R.id.delivery_order_detail_starting_point_area, "field 'tvStartingPointArea'");
    view = finder.findRequiredView(source, R.id.delivery_order_starting_point_city, "field 'tvStartingPointCity'");
    target.tvStartingPointCity = finder.castView(view, R.id.delivery_order_starting_point_city, "field 'tvStartingPointCity'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_density, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.delivery_order_detail_density, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_ending_point_area, "field 'tvEndingPointArea'");
    target.tvEndingPointArea = finder.castView(view, R.id.delivery_order_detail_ending_point_area, "field 'tvEndingPointArea'");
    view = finder.findRequiredView(source, R.id.delivery_order_ending_point_city, "field 'tvEndingPointCity'");
    target.tvEndingPointCity = finder.castView(view, R.id.delivery_order_ending_point_city, "field 'tvEndingPointCity'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_create_date, "field 'tvCreateDate'");
    target.tvCreateDate = finder.castView(view, R.id.delivery_order_detail_create_date, "field 'tvCreateDate'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_car_type, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.delivery_order_detail_car_type, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_car_length, "field 'tvCarLength'");
    target.tvCarLength = finder.castView(view, R.id.delivery_order_detail_car_length, "field 'tvCarLength'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_car_weight, "field 'tvCarWeight'");
    target.tvCarWeight = finder.castView(view, R.id.delivery_order_detail_car_weight, "field 'tvCarWeight'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_car_cube, "field 'tvCarCube'");
    target.tvCarCube = finder.castView(view, R.id.delivery_order_detail_car_cube, "field 'tvCarCube'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_goodtype, "field 'tvGoodType'");
    target.tvGoodType = finder.castView(view, R.id.delivery_order_detail_goodtype, "field 'tvGoodType'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_cargo_load_time, "field 'tvLoadTime'");
    target.tvLoadTime = finder.castView(view, R.id.delivery_order_detail_cargo_load_time, "field 'tvLoadTime'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.delivery_order_detail_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.delivery_order_detail_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_owner_driver_linlay, "field 'linlayDriverList'");
    target.linlayDriverList = finder.castView(view, R.id.delivery_order_detail_owner_driver_linlay, "field 'linlayDriverList'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_driver_listview, "field 'lvDriverList'");
    target.lvDriverList = finder.castView(view, R.id.delivery_order_detail_driver_listview, "field 'lvDriverList'");
    // This id feeds both a field and a click handler, so the description names both, and the
    // listener below goes onto the same view object stored in rellayOwnerDetail.
    view = finder.findRequiredView(source, R.id.delivery_order_detail_owner_detail_rellay, "field 'rellayOwnerDetail' and method 'click'");
    target.rellayOwnerDetail = finder.castView(view, R.id.delivery_order_detail_owner_detail_rellay, "field 'rellayOwnerDetail'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap on the owner panel opens the owner screen once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Every listener in this binder forwards to the same click(View); the activity tells the
        // four sources apart by the view's id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_order_detail_owner_icon, "field 'ivOwnerIcon'");
    target.ivOwnerIcon = finder.castView(view, R.id.delivery_order_detail_owner_icon, "field 'ivOwnerIcon'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_owner_ratingbar, "field 'ratingBarOwner'");
    target.ratingBarOwner = finder.castView(view, R.id.delivery_order_detail_owner_ratingbar, "field 'ratingBarOwner'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_owner_name, "field 'tvOwnerName'");
    target.tvOwnerName = finder.castView(view, R.id.delivery_order_detail_owner_name, "field 'tvOwnerName'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_owner_phone, "field 'tvOwnerPhone'");
    target.tvOwnerPhone = finder.castView(view, R.id.delivery_order_detail_owner_phone, "field 'tvOwnerPhone'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'click'");
    target.btnCommit = finder.castView(view, R.id.commit_btn, "field 'btnCommit'");
    // The same debouncing guards the commit button, where each accepted tap can start a location
    // request and then a commit request in the activity.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_order_detail_settlement, "field 'tvSettlement'");
    target.tvSettlement = finder.castView(view, R.id.delivery_order_detail_settlement, "field 'tvSettlement'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_odd, "field 'tvOdd'");
    target.tvOdd = finder.castView(view, R.id.delivery_order_detail_odd, "field 'tvOdd'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_loseWeight, "field 'tvLoseWeight'");
    target.tvLoseWeight = finder.castView(view, R.id.delivery_order_detail_loseWeight, "field 'tvLoseWeight'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_fixedfee, "field 'tvFixedFee'");
    target.tvFixedFee = finder.castView(view, R.id.delivery_order_detail_fixedfee, "field 'tvFixedFee'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_pay_cycle_rellay, "field 'rlPayCycle'");
    target.rlPayCycle = finder.castView(view, R.id.delivery_order_detail_pay_cycle_rellay, "field 'rlPayCycle'");
    view = finder.findRequiredView(source, R.id.tv_pay_cycle, "field 'tvPayCycle'");
    target.tvPayCycle = finder.castView(view, R.id.tv_pay_cycle, "field 'tvPayCycle'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // The back button and the call icon have no matching field, so they are looked up only to
    // attach a listener and the view is not stored.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_order_detail_owner_call, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the thirty view fields bound above so the activity stops referencing them; the click
   * listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvStartingPointArea = null;
    target.tvStartingPointCity = null;
    target.tvDistance = null;
    target.tvEndingPointArea = null;
    target.tvEndingPointCity = null;
    target.tvCreateDate = null;
    target.tvCarType = null;
    target.tvCarLength = null;
    target.tvCarWeight = null;
    target.tvCarCube = null;
    target.tvGoodType = null;
    target.tvLoadTime = null;
    target.tvRemark = null;
    target.tvPrice = null;
    target.linlayDriverList = null;
    target.lvDriverList = null;
    target.rellayOwnerDetail = null;
    target.ivOwnerIcon = null;
    target.ratingBarOwner = null;
    target.tvOwnerName = null;
    target.tvOwnerPhone = null;
    target.btnCommit = null;
    target.tvSettlement = null;
    target.tvOdd = null;
    target.tvLoseWeight = null;
    target.tvFixedFee = null;
    target.rlPayCycle = null;
    target.tvPayCycle = null;
    target.tvOrderNo = null;
    target.tvStatus = null;
  }
}
