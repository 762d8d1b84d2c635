/*
 * Wires OilStationDetailActivity's layout to its fields and click handler. bind looks up five
 * views by resource id, casts them to their field types and stores them on the target. It then
 * attaches click listeners to the back, call and navigation buttons, and all three forward to
 * target.click. unbind nulls the five view fields again, while the listeners stay on the views.
 * bind needs the inflated layout, because findRequiredView fails when an id is absent.
 */
package com.ixtano.wuliu.activity.ui.activity.oil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OilStationDetailActivity$$ViewBinder<T extends OilStationDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string passed with each lookup names the field or method in the error raised when
   * the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.list_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    // The debouncing listener ignores rapid repeat taps, so a fast double tap does not run click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_navigation, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.recyclerView = null;
  }
}
