/*
 * Connects the home fragment's views and click handling. bind looks up each required view in
 * source by resource id, casts it and stores it in the matching field of target. For five views it
 * also attaches a click listener that forwards to target.click. unbind clears the eight view
 * fields, so bind must run before the fragment reads them and unbind only after it stops using
 * them.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;

public class MainHomeFragment$$ViewBinder<T extends MainHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every id listed here must exist in the inflated home layout.
    view = finder.findRequiredView(source, R.id.delivery_order_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.delivery_order_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.delivery_order_list_refreshlayout2, "field 'refreshLayout2'");
    target.refreshLayout2 = finder.castView(view, R.id.delivery_order_list_refreshlayout2, "field 'refreshLayout2'");
    view = finder.findRequiredView(source, R.id.delivery_order_list_listview2, "field 'lvOrderList2'");
    target.lvOrderList2 = finder.castView(view, R.id.delivery_order_list_listview2, "field 'lvOrderList2'");
    view = finder.findRequiredView(source, R.id.home_user_route_count, "field 'tvRouteCount' and method 'click'");
    target.tvRouteCount = finder.castView(view, R.id.home_user_route_count, "field 'tvRouteCount'");
    // The debouncing listener drops rapid repeated taps, and every listener in bind calls the same
    // click method, which then chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_delivery_order_count, "field 'tvOrderCount' and method 'click'");
    target.tvOrderCount = finder.castView(view, R.id.home_delivery_order_count, "field 'tvOrderCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_message_red_icon, "field 'ivMessageRed'");
    target.ivMessageRed = finder.castView(view, R.id.main_message_red_icon, "field 'ivMessageRed'");
    view = finder.findRequiredView(source, R.id.delivery_order_verify_rellay, "field 'rellayVerify'");
    target.rellayVerify = finder.castView(view, R.id.delivery_order_verify_rellay, "field 'rellayVerify'");
    view = finder.findRequiredView(source, R.id.scan_btn, "field 'btnScan' and method 'click'");
    target.btnScan = finder.castView(view, R.id.scan_btn, "field 'btnScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view and the verify button get a listener but no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.notification_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_order_verify_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled. The listeners set in bind stay on the views themselves.
    target.refreshLayout = null;
    target.refreshLayout2 = null;
    target.lvOrderList2 = null;
    target.tvRouteCount = null;
    target.tvOrderCount = null;
    target.ivMessageRed = null;
    target.rellayVerify = null;
    target.btnScan = null;
  }
}
