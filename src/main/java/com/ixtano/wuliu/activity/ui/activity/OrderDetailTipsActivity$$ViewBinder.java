/*
 * Wires the tips screen's views and buttons: bind looks up the tips text, the tips title and the
 * order button in the source view and casts them into the activity's fields, then routes clicks on
 * the order and back buttons to the activity's click method. unbind clears the same three fields.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class OrderDetailTipsActivity$$ViewBinder<T extends OrderDetailTipsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_tips_text, "field 'tvTipsText'");
    target.tvTipsText = finder.castView(view, R.id.order_detail_tips_text, "field 'tvTipsText'");
    view = finder.findRequiredView(source, R.id.order_detail_tips_title, "field 'tvTipsTitle'");
    target.tvTipsTitle = finder.castView(view, R.id.order_detail_tips_title, "field 'tvTipsTitle'");
    // findRequiredView fails when the id is absent, so the layout must contain all four ids. The
    // order button gets both a field and a click listener.
    view = finder.findRequiredView(source, R.id.order_btn, "field 'btnOrder' and method 'click'");
    target.btnOrder = finder.castView(view, R.id.order_btn, "field 'btnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button is given only a listener, not a field. DebouncingOnClickListener ignores
    // clicks that arrive right after one it has just handled.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTipsText = null;
    target.tvTipsTitle = null;
    target.btnOrder = null;
  }
}
