/*
 * Connects an OilPaymentActivity to its layout. bind looks up ten views by id and stores them in
 * the activity's fields, then routes clicks on four buttons to the activity's single btnClicked
 * handler. unbind later clears the stored fields. The source is what the finder searches, so bind
 * can only succeed once the layout is in place. Every id must be present, or the lookup fails with
 * the quoted description naming the field or method.
 */
package com.ixtano.wuliu.activity.ui.activity.oil;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class OilPaymentActivity$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.activity.oil.OilPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched and then cast to the field's declared type in two steps, reusing the
    // one local variable. A view of the wrong class fails at the cast, with the same description
    // in its message.
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvStationName = finder.castView(view, R.id.tv_station_name, "field 'tvStationName'");
    view = finder.findRequiredView(source, R.id.tv_oil_category, "field 'tvOilCategory'");
    target.tvOilCategory = finder.castView(view, R.id.tv_oil_category, "field 'tvOilCategory'");
    view = finder.findRequiredView(source, R.id.tv_car_no, "field 'tvCarNo'");
    target.tvCarNo = finder.castView(view, R.id.tv_car_no, "field 'tvCarNo'");
    view = finder.findRequiredView(source, R.id.tv_price_now, "field 'tvPriceNow'");
    target.tvPriceNow = finder.castView(view, R.id.tv_price_now, "field 'tvPriceNow'");
    view = finder.findRequiredView(source, R.id.tv_price_old, "field 'tvPriceOld'");
    target.tvPriceOld = finder.castView(view, R.id.tv_price_old, "field 'tvPriceOld'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.tv_cut_amount, "field 'tvCutAmount'");
    target.tvCutAmount = finder.castView(view, R.id.tv_cut_amount, "field 'tvCutAmount'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_real_amount, "field 'tvRealAmount'");
    target.tvRealAmount = finder.castView(view, R.id.tv_real_amount, "field 'tvRealAmount'");
    view = finder.findRequiredView(source, R.id.et_nums, "field 'etNums'");
    target.etNums = finder.castView(view, R.id.et_nums, "field 'etNums'");
    // The four buttons are looked up but not stored. Each gets its own debouncing listener that
    // passes the clicked view to btnClicked, which tells them apart by id. The debounce suppresses
    // rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.btn_car, "method 'btnClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.btnClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_btn, "method 'btnClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.btnClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_category, "method 'btnClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.btnClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'btnClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.btnClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the ten view fields are cleared here. The click listeners set in bind stay attached to
    // the views themselves.
    target.tvStationName = null;
    target.tvOilCategory = null;
    target.tvCarNo = null;
    target.tvPriceNow = null;
    target.tvPriceOld = null;
    target.tvTotalAmount = null;
    target.tvCutAmount = null;
    target.tvBalance = null;
    target.tvRealAmount = null;
    target.etNums = null;
  }
}
