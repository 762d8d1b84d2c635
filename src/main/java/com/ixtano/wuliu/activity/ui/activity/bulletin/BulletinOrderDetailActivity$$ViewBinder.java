/*
 * Wires the order detail screen's views to its fields and to its click handler. bind takes a
 * Finder and a source, looks up each required view by resource id, casts it to the target field's
 * type and stores it on the activity. Ten of the views also get a debouncing listener that
 * forwards to the activity's single click method, which tells them apart by id. unbind later sets
 * every stored field back to null, so bind must run before the activity reads those fields, and
 * unbind after it stops using them.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

/**
 * The type parameter lets the binder serve the activity class or any subclass of it. Fields are
 * assigned directly on the target, so in the activity they must stay non-private and keep these
 * exact names.
 */
public class BulletinOrderDetailActivity$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinOrderDetailActivity> implements ViewBinder<T> {
  /**
   * For an activity, source is what the Finder searches for each id. target receives every field
   * and is captured final by each listener below, so every listener holds the activity for as long
   * as its view lives.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. Each listener is attached right after its own
    // lookup and before the next lookup reassigns the variable, so a listener must stay next to
    // its lookup.
    View view;
    // findRequiredView fails with an error built from the description string when the id is absent
    // from source. Every id here therefore has to exist in the layout, and the quoted text only
    // serves that message.
    view = finder.findRequiredView(source, R.id.delivery_order_detail_starting_point_area, "field 'tvStartingPointArea'");
    // castView converts the found view to the field's declared type. A layout view of another
    // class fails here at bind time rather than later, when the activity uses the field.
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
    view = finder.findRequiredView(source, R.id.delivery_order_detail_goodtype, "field 'tvGoodType'");
    target.tvGoodType = finder.castView(view, R.id.delivery_order_detail_goodtype, "field 'tvGoodType'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_cargo_load_time, "field 'tvLoadTime'");
    target.tvLoadTime = finder.castView(view, R.id.delivery_order_detail_cargo_load_time, "field 'tvLoadTime'");
    view = finder.findRequiredView(source, R.id.bulletin_detail_contact_name, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, R.id.bulletin_detail_contact_name, "field 'tvContactName'");
    // The description names both the field and the click method because this view is stored and
    // also made clickable. castView's message names the field alone.
    view = finder.findRequiredView(source, R.id.bulletin_detail_contact_address, "field 'tvStartAddress' and method 'click'");
    target.tvStartAddress = finder.castView(view, R.id.bulletin_detail_contact_address, "field 'tvStartAddress'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run. Fast repeat taps therefore reach target.click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every listener forwards the clicked view itself, so click has to branch on
          // view.getId() to know which control fired.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bulletin_detail_receiver_name, "field 'tvReceiveName'");
    target.tvReceiveName = finder.castView(view, R.id.bulletin_detail_receiver_name, "field 'tvReceiveName'");
    // The receiver address routes to the same click method as the contact address; the activity
    // opens a map choice for whichever address was tapped.
    view = finder.findRequiredView(source, R.id.bulletin_detail_receiver_address, "field 'tvEndAddress' and method 'click'");
    target.tvEndAddress = finder.castView(view, R.id.bulletin_detail_receiver_address, "field 'tvEndAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delivery_order_detail_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.delivery_order_detail_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.delivery_order_detail_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.delivery_order_tips_text, "field 'tvOrderTips'");
    target.tvOrderTips = finder.castView(view, R.id.delivery_order_tips_text, "field 'tvOrderTips'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_orderno, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.delivery_order_detail_orderno, "field 'tvOrderNo'");
    // Each remark row is bound as a layout alongside its text view. The activity toggles the row's
    // visibility and fills the text separately.
    view = finder.findRequiredView(source, R.id.demand_detail_cancelremark, "field 'rellayCancelRemark'");
    target.rellayCancelRemark = finder.castView(view, R.id.demand_detail_cancelremark, "field 'rellayCancelRemark'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_cancelremark, "field 'tvCancelRemark'");
    target.tvCancelRemark = finder.castView(view, R.id.delivery_order_detail_cancelremark, "field 'tvCancelRemark'");
    view = finder.findRequiredView(source, R.id.demand_detail_rejectremark, "field 'rellayRejectRemark'");
    target.rellayRejectRemark = finder.castView(view, R.id.demand_detail_rejectremark, "field 'rellayRejectRemark'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_rejectremark, "field 'tvRejectRemark'");
    target.tvRejectRemark = finder.castView(view, R.id.delivery_order_detail_rejectremark, "field 'tvRejectRemark'");
    // The amount container is bound as a whole so the activity can show or hide the entire amounts
    // block by status. The amount texts inside it are bound one by one below.
    view = finder.findRequiredView(source, R.id.ll_amount_container, "field 'llAmountContainer'");
    target.llAmountContainer = finder.castView(view, R.id.ll_amount_container, "field 'llAmountContainer'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_realprice, "field 'tvRealPrice'");
    target.tvRealPrice = finder.castView(view, R.id.delivery_order_detail_realprice, "field 'tvRealPrice'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_sumprice, "field 'tvSumPrice'");
    target.tvSumPrice = finder.castView(view, R.id.delivery_order_detail_sumprice, "field 'tvSumPrice'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_car_no, "field 'tvCarNo'");
    target.tvCarNo = finder.castView(view, R.id.delivery_order_detail_car_no, "field 'tvCarNo'");
    view = finder.findRequiredView(source, R.id.delivery_order_driver, "field 'tvDriver'");
    target.tvDriver = finder.castView(view, R.id.delivery_order_driver, "field 'tvDriver'");
    view = finder.findRequiredView(source, R.id.ll_sign_container, "field 'llSignContainer'");
    target.llSignContainer = finder.castView(view, R.id.ll_sign_container, "field 'llSignContainer'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCardNo'");
    target.tvCardNo = finder.castView(view, R.id.tv_card, "field 'tvCardNo'");
    // The signature image is both a field and a click target: the activity loads the receipt into
    // it and opens a larger view of it on tap.
    view = finder.findRequiredView(source, R.id.user_sign_img, "field 'userSignImg' and method 'click'");
    target.userSignImg = finder.castView(view, R.id.user_sign_img, "field 'userSignImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // Both resign buttons share one handler path with commit in click, so their listeners are the
    // same as every other one here.
    view = finder.findRequiredView(source, R.id.btn_resign1, "field 'btnResign1' and method 'click'");
    target.btnResign1 = finder.castView(view, R.id.btn_resign1, "field 'btnResign1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_resign2, "field 'btnResign2' and method 'click'");
    target.btnResign2 = finder.castView(view, R.id.btn_resign2, "field 'btnResign2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_uploader, "field 'tvUploader'");
    target.tvUploader = finder.castView(view, R.id.tv_uploader, "field 'tvUploader'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_settlement, "field 'tvSettlement'");
    target.tvSettlement = finder.castView(view, R.id.delivery_order_detail_settlement, "field 'tvSettlement'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_odd, "field 'tvOdd'");
    target.tvOdd = finder.castView(view, R.id.delivery_order_detail_odd, "field 'tvOdd'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_loseWeight, "field 'tvLoseWeight'");
    target.tvLoseWeight = finder.castView(view, R.id.delivery_order_detail_loseWeight, "field 'tvLoseWeight'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_fixedfee, "field 'tvFixedFee'");
    target.tvFixedFee = finder.castView(view, R.id.delivery_order_detail_fixedfee, "field 'tvFixedFee'");
    // The five amount views and the five amount-remark views are bound to separate ids. The
    // activity fills each pair from the matching numbered order values.
    view = finder.findRequiredView(source, R.id.delivery_order_detail_amount1, "field 'tvAmount1'");
    target.tvAmount1 = finder.castView(view, R.id.delivery_order_detail_amount1, "field 'tvAmount1'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_amount2, "field 'tvAmount2'");
    target.tvAmount2 = finder.castView(view, R.id.delivery_order_detail_amount2, "field 'tvAmount2'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_amount3, "field 'tvAmount3'");
    target.tvAmount3 = finder.castView(view, R.id.delivery_order_detail_amount3, "field 'tvAmount3'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_amount4, "field 'tvAmount4'");
    target.tvAmount4 = finder.castView(view, R.id.delivery_order_detail_amount4, "field 'tvAmount4'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_amount5, "field 'tvAmount5'");
    target.tvAmount5 = finder.castView(view, R.id.delivery_order_detail_amount5, "field 'tvAmount5'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_amount1_remark, "field 'tvAmount1Remark'");
    target.tvAmount1Remark = finder.castView(view, R.id.delivery_order_detail_amount1_remark, "field 'tvAmount1Remark'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_amount2_remark, "field 'tvAmount2Remark'");
    target.tvAmount2Remark = finder.castView(view, R.id.delivery_order_detail_amount2_remark, "field 'tvAmount2Remark'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_amount3_remark, "field 'tvAmount3Remark'");
    target.tvAmount3Remark = finder.castView(view, R.id.delivery_order_detail_amount3_remark, "field 'tvAmount3Remark'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_amount4_remark, "field 'tvAmount4Remark'");
    target.tvAmount4Remark = finder.castView(view, R.id.delivery_order_detail_amount4_remark, "field 'tvAmount4Remark'");
    view = finder.findRequiredView(source, R.id.delivery_order_detail_amount5_remark, "field 'tvAmount5Remark'");
    target.tvAmount5Remark = finder.castView(view, R.id.delivery_order_detail_amount5_remark, "field 'tvAmount5Remark'");
    // The pay-cycle row is bound as a layout so the activity can hide the whole row when the order
    // has no cycle text.
    view = finder.findRequiredView(source, R.id.delivery_order_detail_pay_cycle_rellay, "field 'rlPayCycle'");
    target.rlPayCycle = finder.castView(view, R.id.delivery_order_detail_pay_cycle_rellay, "field 'rlPayCycle'");
    view = finder.findRequiredView(source, R.id.tv_pay_cycle, "field 'tvPayCycle'");
    target.tvPayCycle = finder.castView(view, R.id.tv_pay_cycle, "field 'tvPayCycle'");
    // Cancel and commit are stored as fields because the activity resets their visibility after
    // each reload. They are clickable as well.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'btnCancel' and method 'click'");
    target.btnCancel = finder.castView(view, R.id.cancel_btn, "field 'btnCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'click'");
    target.btnCommit = finder.castView(view, R.id.commit_btn, "field 'btnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // Back and the two call buttons are looked up only to attach listeners. No field holds them,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The second call button is bound before the first. Each lookup and its listener stand alone,
    // so this order has no effect.
    view = finder.findRequiredView(source, R.id.bulletin_detail_call_btn2, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bulletin_detail_call_btn1, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * unbind clears each field that bind assigned, in the same order. It does not detach the
   * listeners that bind set on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvStartingPointArea = null;
    target.tvStartingPointCity = null;
    target.tvDistance = null;
    target.tvEndingPointArea = null;
    target.tvEndingPointCity = null;
    target.tvCreateDate = null;
    target.tvGoodType = null;
    target.tvLoadTime = null;
    target.tvContactName = null;
    target.tvStartAddress = null;
    target.tvReceiveName = null;
    target.tvEndAddress = null;
    target.tvRemark = null;
    target.tvPrice = null;
    target.tvOrderTips = null;
    target.tvOrderNo = null;
    target.rellayCancelRemark = null;
    target.tvCancelRemark = null;
    target.rellayRejectRemark = null;
    target.tvRejectRemark = null;
    target.llAmountContainer = null;
    target.tvRealPrice = null;
    target.tvSumPrice = null;
    target.tvCarNo = null;
    target.tvDriver = null;
    target.llSignContainer = null;
    target.tvCardNo = null;
    target.userSignImg = null;
    target.btnResign1 = null;
    target.btnResign2 = null;
    target.tvUploader = null;
    target.tvSettlement = null;
    target.tvOdd = null;
    target.tvLoseWeight = null;
    target.tvFixedFee = null;
    target.tvAmount1 = null;
    target.tvAmount2 = null;
    target.tvAmount3 = null;
    target.tvAmount4 = null;
    target.tvAmount5 = null;
    target.tvAmount1Remark = null;
    target.tvAmount2Remark = null;
    target.tvAmount3Remark = null;
    target.tvAmount4Remark = null;
    target.tvAmount5Remark = null;
    target.rlPayCycle = null;
    target.tvPayCycle = null;
    target.btnCancel = null;
    // Any field added to bind needs a matching null assignment here, or the activity keeps holding
    // that view after unbind.
    target.btnCommit = null;
  }
}
