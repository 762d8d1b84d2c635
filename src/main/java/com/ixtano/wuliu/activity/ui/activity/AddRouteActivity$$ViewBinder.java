/*
 * Wires AddRouteActivity's views when bind runs. It looks up the two area TextViews and stores
 * them in the activity's fields. It then puts debouncing click listeners on the back, commit and
 * two area-row views, and all four forward to the activity's single click(View), which tells them
 * apart by id. Every lookup is required, so the layout must contain all six ids. unbind clears
 * only the two stored fields.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class AddRouteActivity$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.activity.AddRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when this id is not found in the
    // layout.
    view = finder.findRequiredView(source, R.id.add_route_starting_area, "field 'tvStartingArea'");
    target.tvStartingArea = finder.castView(view, R.id.add_route_starting_area, "field 'tvStartingArea'");
    view = finder.findRequiredView(source, R.id.add_route_ending_area, "field 'tvEndingArea'");
    target.tvEndingArea = finder.castView(view, R.id.add_route_ending_area, "field 'tvEndingArea'");
    // The view variable is reused for each lookup because the listener is attached right away and
    // no reference is kept.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.add_route_ending_area_rellay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.add_route_starting_area_rellay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping the field references keeps the activity from holding the old views; the click
    // listeners stay attached to them.
    target.tvStartingArea = null;
    target.tvEndingArea = null;
  }
}
