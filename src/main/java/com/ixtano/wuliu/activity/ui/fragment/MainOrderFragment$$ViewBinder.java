/*
 * Binds the order screen's views. bind looks up three section tabs, the verify button, the
 * empty-state layout, the refresh layout and the order list by id and stores them on the target.
 * The three sections, the verify button and the empty image all send clicks to btnClicked, which
 * the fragment dispatches by view id. unbind nulls the seven stored fields and leaves the click
 * listeners attached to the views.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class MainOrderFragment$$ViewBinder<T extends MainOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One found view serves as both the field and the click source, so the description names both
    // uses for the failure message.
    view = finder.findRequiredView(source, R.id.order_section1, "field 'orderSection1' and method 'btnClicked'");
    target.orderSection1 = finder.castView(view, R.id.order_section1, "field 'orderSection1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_section2, "field 'orderSection2' and method 'btnClicked'");
    target.orderSection2 = finder.castView(view, R.id.order_section2, "field 'orderSection2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_section3, "field 'orderSection3' and method 'btnClicked'");
    target.orderSection3 = finder.castView(view, R.id.order_section3, "field 'orderSection3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_order_verify_btn, "field 'btnVerify' and method 'btnClicked'");
    target.btnVerify = finder.castView(view, R.id.delivery_order_verify_btn, "field 'btnVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    // llEmpty, refreshLayout and lvOrderList are only stored; none of them gets a click listener.
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.delivery_order_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.delivery_order_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.delivery_order_list_listview, "field 'lvOrderList'");
    target.lvOrderList = finder.castView(view, R.id.delivery_order_list_listview, "field 'lvOrderList'");
    // iv_empty is given a listener but is not kept in a field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_empty, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.orderSection1 = null;
    target.orderSection2 = null;
    target.orderSection3 = null;
    target.btnVerify = null;
    target.llEmpty = null;
    target.refreshLayout = null;
    target.lvOrderList = null;
  }
}
