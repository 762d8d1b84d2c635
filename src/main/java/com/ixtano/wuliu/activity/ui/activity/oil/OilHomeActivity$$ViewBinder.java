/*
 * Generated ButterKnife binding code for OilHomeActivity. It looks up each view by id in the given
 * source, stores the view in the activity's matching field and sends clicks on four of them to the
 * activity's single click method. Unbinding clears the stored fields.
 */
package com.ixtano.wuliu.activity.ui.activity.oil;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class OilHomeActivity$$ViewBinder<T extends OilHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from the source. The quoted text names
   * the field or method so that failure can say which binding needed the view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_account_listview, "field 'lvStations'");
    target.lvStations = finder.castView(view, R.id.user_account_listview, "field 'lvStations'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_oil_station, "field 'btnOilStation' and method 'click'");
    target.btnOilStation = finder.castView(view, R.id.btn_oil_station, "field 'btnOilStation'");
    // DebouncingOnClickListener drops repeat taps that arrive before the first has been handled,
    // so a quick double tap on a tab starts only one switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_gas_station, "field 'btnGasStation' and method 'click'");
    target.btnGasStation = finder.castView(view, R.id.btn_gas_station, "field 'btnGasStation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_oil_amount, "field 'tvOilAmount'");
    target.tvOilAmount = finder.castView(view, R.id.tv_oil_amount, "field 'tvOilAmount'");
    // The back and detail views only get a listener and are not kept in a field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_detail, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are set to null here. The click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.lvStations = null;
    target.refreshLayout = null;
    target.btnOilStation = null;
    target.btnGasStation = null;
    target.tvEmpty = null;
    target.tvOilAmount = null;
  }
}
