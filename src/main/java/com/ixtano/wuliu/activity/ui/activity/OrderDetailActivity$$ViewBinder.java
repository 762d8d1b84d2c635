/*
 * Connects OrderDetailActivity's widget fields and its single click handler to the views of
 * whatever source the Finder searches. bind looks up each id, casts the view to the field's
 * declared type and assigns it to the target. Eleven views also get a DebouncingOnClickListener
 * that forwards to target.click. Four of those eleven also fill a field; the other seven are bound
 * only for clicks. unbind sets the same 36 fields back to null. The fields are assigned directly,
 * so they must stay non-private in OrderDetailActivity, and this class must stay in the same
 * package.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T is bounded by OrderDetailActivity, so one binder also serves its subclasses; every field and
 * the click method it touches belong to that base type.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup reuses the local view variable. That variable is needed only until its listener
   * has been set, because each listener captures target, not view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException carrying the quoted description when the id
    // is absent from the source. A layout that lacks any of these ids therefore fails here at bind
    // time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.delivery_order_detail_starting_point_area, "field 'tvStartingArea'");
    // castView casts to the field's declared type, here TextView. If the layout uses an
    // incompatible widget class under this id, it throws with the same description instead of a
    // bare ClassCastException.
    target.tvStartingArea = finder.castView(view, R.id.delivery_order_detail_starting_point_area, "field 'tvStartingArea'");
    view = finder.findRequiredView(source, R.id.delivery_order_starting_point_city, "field 'tvStartingCity'");
    target.tvStartingCity = finder.castView(view, R.id.delivery_order_starting_point_city, "field 'tvStartingCity'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_density, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.delivery_order_detail_density, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_create_date, "field 'tvCreateDate'");
    target.tvCreateDate = finder.castView(view, R.id.delivery_order_detail_create_date, "field 'tvCreateDate'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_ending_point_area, "field 'tvEndingArea'");
    target.tvEndingArea = finder.castView(view, R.id.delivery_order_detail_ending_point_area, "field 'tvEndingArea'");
    view = finder.findRequiredView(source, R.id.delivery_order_ending_point_city, "field 'tvEndingCity'");
    target.tvEndingCity = finder.castView(view, R.id.delivery_order_ending_point_city, "field 'tvEndingCity'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_car_type, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.delivery_order_detail_car_type, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_car_length, "field 'tvCarLength'");
    target.tvCarLength = finder.castView(view, R.id.delivery_order_detail_car_length, "field 'tvCarLength'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_car_weight, "field 'tvCarWeight'");
    target.tvCarWeight = finder.castView(view, R.id.delivery_order_detail_car_weight, "field 'tvCarWeight'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_car_cube, "field 'tvCarCube'");
    target.tvCarCube = finder.castView(view, R.id.delivery_order_detail_car_cube, "field 'tvCarCube'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.delivery_order_detail_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_cargo_type, "field 'tvCargoType'");
    target.tvCargoType = finder.castView(view, R.id.delivery_order_detail_cargo_type, "field 'tvCargoType'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_cargo_load_time, "field 'tvCargoLoadTime'");
    target.tvCargoLoadTime = finder.castView(view, R.id.delivery_order_detail_cargo_load_time, "field 'tvCargoLoadTime'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_cargo_unload, "field 'tvCargoUnload'");
    target.tvCargoUnload = finder.castView(view, R.id.delivery_order_detail_cargo_unload, "field 'tvCargoUnload'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.delivery_order_detail_remark, "field 'tvRemark'");
    // The description names both the field and the method because this one view is both assigned
    // to rellayPublishIssuer and wired to click.
    view = finder.findRequiredView(source, R.id.delivery_order_publish_issuer_rellay, "field 'rellayPublishIssuer' and method 'click'");
    target.rellayPublishIssuer = finder.castView(view, R.id.delivery_order_publish_issuer_rellay, "field 'rellayPublishIssuer'");
    // A DebouncingOnClickListener drops a second click that arrives before the main thread has
    // reset its shared flag. A fast double tap therefore starts the issuer screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The clicked view is passed straight through, so target.click can tell the eleven sources
        // apart by view.getId().
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delivery_order_detail_publish_issuer_icon, "field 'ivIssuerIcon'");
    target.ivIssuerIcon = finder.castView(view, R.id.delivery_order_detail_publish_issuer_icon, "field 'ivIssuerIcon'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_publish_issuer_name, "field 'tvIssuerName'");
    target.tvIssuerName = finder.castView(view, R.id.delivery_order_detail_publish_issuer_name, "field 'tvIssuerName'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_publish_issuer_phone, "field 'tvIssuerPhone'");
    target.tvIssuerPhone = finder.castView(view, R.id.delivery_order_detail_publish_issuer_phone, "field 'tvIssuerPhone'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_publish_issuer_ratingbar, "field 'ratingBarIssuer'");
    target.ratingBarIssuer = finder.castView(view, R.id.delivery_order_detail_publish_issuer_ratingbar, "field 'ratingBarIssuer'");
    // The view behind bottom_rellay1 must really be a LinearLayout, because that is the type of
    // linlayBottom and castView checks it.
    view = finder.findRequiredView(source, R.id.bottom_rellay1, "field 'linlayBottom'");
    target.linlayBottom = finder.castView(view, R.id.bottom_rellay1, "field 'linlayBottom'");
    // tvOrderAssigned is a text view, yet it is a click source too: taps reach click under the
    // order_assigned_text case.
    view = finder.findRequiredView(source, R.id.order_assigned_text, "field 'tvOrderAssigned' and method 'click'");
    target.tvOrderAssigned = finder.castView(view, R.id.order_assigned_text, "field 'tvOrderAssigned'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // btnOrderConfirm is declared as a TextView in the activity, so the view under
    // order_confirm_btn only has to be a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.order_confirm_btn, "field 'btnOrderConfirm' and method 'click'");
    target.btnOrderConfirm = finder.castView(view, R.id.order_confirm_btn, "field 'btnOrderConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delivery_order_tips_text, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.delivery_order_tips_text, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_owner_rellay, "field 'rellayOwnerDetail'");
    target.rellayOwnerDetail = finder.castView(view, R.id.delivery_order_detail_owner_rellay, "field 'rellayOwnerDetail'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_owner_name, "field 'tvOwnerName'");
    target.tvOwnerName = finder.castView(view, R.id.delivery_order_detail_owner_name, "field 'tvOwnerName'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.delivery_order_detail_location, "field 'tvLocation'");
    // btnOrderReceipt works the same way as the confirm view. Its taps lead to the receipt-signing
    // flow in click.
    view = finder.findRequiredView(source, R.id.order_receipt_btn, "field 'btnOrderReceipt' and method 'click'");
    target.btnOrderReceipt = finder.castView(view, R.id.order_receipt_btn, "field 'btnOrderReceipt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // The two panels under the rellay ids are cast to LinearLayout, matching their declared field
    // types in the activity.
    view = finder.findRequiredView(source, R.id.order_detail_contact_detail_rellay, "field 'rellayContactDetail'");
    target.rellayContactDetail = finder.castView(view, R.id.order_detail_contact_detail_rellay, "field 'rellayContactDetail'");
    view = finder.findRequiredView(source, R.id.order_detail_receiver_detail_rellay, "field 'rellayReceiverDetail'");
    target.rellayReceiverDetail = finder.castView(view, R.id.order_detail_receiver_detail_rellay, "field 'rellayReceiverDetail'");
    view = finder.findRequiredView(source, R.id.order_detail_owner_name, "field 'tvOwnerContactName'");
    target.tvOwnerContactName = finder.castView(view, R.id.order_detail_owner_name, "field 'tvOwnerContactName'");
    view = finder.findRequiredView(source, R.id.order_detail_contact_phone, "field 'tvContactPhone'");
    target.tvContactPhone = finder.castView(view, R.id.order_detail_contact_phone, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, R.id.order_detail_contact_address, "field 'tvContactAddress'");
    target.tvContactAddress = finder.castView(view, R.id.order_detail_contact_address, "field 'tvContactAddress'");
    view = finder.findRequiredView(source, R.id.order_detail_receiver_name, "field 'tvReceiverName'");
    target.tvReceiverName = finder.castView(view, R.id.order_detail_receiver_name, "field 'tvReceiverName'");
    view = finder.findRequiredView(source, R.id.order_detail_receiver_phone, "field 'tvReceiverPhone'");
    target.tvReceiverPhone = finder.castView(view, R.id.order_detail_receiver_phone, "field 'tvReceiverPhone'");
    view = finder.findRequiredView(source, R.id.order_detail_receiver_address, "field 'tvReceiverAddress'");
    target.tvReceiverAddress = finder.castView(view, R.id.order_detail_receiver_address, "field 'tvReceiverAddress'");
    // From here on, the descriptions name only the method. These views are still required and
    // throw when missing, but no field is assigned; only the listener is attached.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // The location row is clickable only through this listener. The activity keeps no field for
    // it.
    view = finder.findRequiredView(source, R.id.delivery_order_detail_location_rellay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_no_assigned_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_assigned_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // The call button near the issuer panel gets the same forwarding listener. click decides
    // whether a number is available before dialing.
    view = finder.findRequiredView(source, R.id.delivery_order_detail_call_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_detail_contact_phone_call, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_detail_receiver_phone_call, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Clears every field that bind assigned, 36 in all, so later code sees null rather than views
   * from a destroyed layout. The click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvStartingArea = null;
    target.tvStartingCity = null;
    target.tvDistance = null;
    target.tvCreateDate = null;
    target.tvEndingArea = null;
    target.tvEndingCity = null;
    target.tvCarType = null;
    target.tvCarLength = null;
    target.tvCarWeight = null;
    target.tvCarCube = null;
    target.tvPrice = null;
    target.tvCargoType = null;
    target.tvCargoLoadTime = null;
    target.tvCargoUnload = null;
    target.tvRemark = null;
    target.rellayPublishIssuer = null;
    target.ivIssuerIcon = null;
    target.tvIssuerName = null;
    target.tvIssuerPhone = null;
    target.ratingBarIssuer = null;
    target.linlayBottom = null;
    target.tvOrderAssigned = null;
    target.btnOrderConfirm = null;
    target.tvTips = null;
    target.rellayOwnerDetail = null;
    target.tvOwnerName = null;
    target.tvLocation = null;
    target.btnOrderReceipt = null;
    target.rellayContactDetail = null;
    target.rellayReceiverDetail = null;
    target.tvOwnerContactName = null;
    target.tvContactPhone = null;
    target.tvContactAddress = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvReceiverAddress = null;
  }
}
