/*
 * Connects UserRouteListActivity to its layout: bind looks up the route RecyclerView and the
 * no-data panel by id and stores them in the activity's fields. Clicks on the back, add and
 * add-route buttons all go to the activity's single click method, which tells them apart by view
 * id.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserRouteListActivity$$ViewBinder<T extends UserRouteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given description when the id is absent, so
    // each id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.user_route_listview, "field 'lvRouteList'");
    target.lvRouteList = finder.castView(view, R.id.user_route_listview, "field 'lvRouteList'");
    view = finder.findRequiredView(source, R.id.no_data_rellay, "field 'rellayNoData'");
    target.rellayNoData = finder.castView(view, R.id.no_data_rellay, "field 'rellayNoData'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    // ButterKnife's debouncing listener ignores a click that arrives before it has re-enabled
    // itself, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_route_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvRouteList = null;
    target.rellayNoData = null;
  }
}
