/*
 * Binds the price field to etOfferPrice and sends back and commit clicks through debounced
 * listeners to target.click. findRequiredView fails with the quoted description if a view is
 * missing.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class SetOfferPriceActivity$$ViewBinder<T extends SetOfferPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_offer_price_edittext, "field 'etOfferPrice'");
    target.etOfferPrice = finder.castView(view, R.id.set_offer_price_edittext, "field 'etOfferPrice'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the button listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.etOfferPrice = null;
  }
}
