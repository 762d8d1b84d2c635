/*
 * Finds the payment price, shop name and shop address text views in the source by id and stores
 * them in the target activity's fields. Taps on the back and commit buttons go to target.click
 * through debouncing listeners, which ignore a repeat tap that arrives before the first is
 * handled. A missing id makes findRequiredView fail during bind.
 */
package com.ixtano.wuliu.activity.ui.activity.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class ConfirmPaymentActivity$$ViewBinder<T extends ConfirmPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm_payment_price_text, "field 'tvPaymentPrice'");
    target.tvPaymentPrice = finder.castView(view, R.id.confirm_payment_price_text, "field 'tvPaymentPrice'");
    view = finder.findRequiredView(source, R.id.confirm_payment_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.confirm_payment_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.confirm_payment_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.confirm_payment_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the three text-view references are cleared; the listeners set in bind are left on the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvPaymentPrice = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
  }
}
