/*
 * Connects the message screen's layout to the fragment's fields and its click handler. bind looks
 * up three dot views and three text views by id and stores them on the target. It then sends
 * clicks from four buttons to the one btnClicked method, which tells them apart by view id. unbind
 * clears the six stored view fields and leaves the click listeners on the buttons.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class MainMessageFragment$$ViewBinder<T extends MainMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id listed here must exist there.
    view = finder.findRequiredView(source, R.id.v_dot1, "field 'orderDot'");
    target.orderDot = view;
    view = finder.findRequiredView(source, R.id.tv_content1, "field 'tvOrder'");
    // castView converts the found View to the field's TextView type and uses the same description
    // if the cast fails.
    target.tvOrder = finder.castView(view, R.id.tv_content1, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.v_dot2, "field 'chargeInDot'");
    target.chargeInDot = view;
    view = finder.findRequiredView(source, R.id.tv_content2, "field 'tvChargeIn'");
    target.tvChargeIn = finder.castView(view, R.id.tv_content2, "field 'tvChargeIn'");
    view = finder.findRequiredView(source, R.id.v_dot3, "field 'notifyDot'");
    target.notifyDot = view;
    view = finder.findRequiredView(source, R.id.tv_content3, "field 'tvNotify'");
    target.tvNotify = finder.castView(view, R.id.tv_content3, "field 'tvNotify'");
    view = finder.findRequiredView(source, R.id.btn_order_message, "method 'btnClicked'");
    // Each listener is a DebouncingOnClickListener, which filters out rapid repeated clicks, and
    // it only passes the clicked view on to btnClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chargein_message, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_notify_message, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_genius, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.orderDot = null;
    target.tvOrder = null;
    target.chargeInDot = null;
    target.tvChargeIn = null;
    target.notifyDot = null;
    target.tvNotify = null;
  }
}
