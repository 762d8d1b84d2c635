/*
 * Connects the payment screen's layout to SelectPaymentMethodActivity. bind looks up each required
 * view by id, stores it in the matching activity field, and attaches one debounced click listener
 * per clickable view. Each listener forwards to target.click. findRequiredView fails with the
 * quoted description when a view is missing from the layout. unbind clears the stored fields but
 * leaves the listeners on the views.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class SelectPaymentMethodActivity$$ViewBinder<T extends SelectPaymentMethodActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast to the field's type; the text passed to both calls
   * names the field or method in failure messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_payment2_price, "field 'etPaymentPrice'");
    target.etPaymentPrice = finder.castView(view, R.id.select_payment2_price, "field 'etPaymentPrice'");
    view = finder.findRequiredView(source, R.id.select_payment1_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.select_payment1_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.select_payment1_bank_no, "field 'tvBankNo'");
    target.tvBankNo = finder.castView(view, R.id.select_payment1_bank_no, "field 'tvBankNo'");
    view = finder.findRequiredView(source, R.id.select_payment1_tab1, "field 'btnTab1' and method 'click'");
    target.btnTab1 = finder.castView(view, R.id.select_payment1_tab1, "field 'btnTab1'");
    // The debouncing listener drops clicks that come before the previous one is handled, so a
    // quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_payment1_tab2, "field 'btnTab2' and method 'click'");
    target.btnTab2 = finder.castView(view, R.id.select_payment1_tab2, "field 'btnTab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_payment_tab_linlay, "field 'linlayTab'");
    target.linlayTab = finder.castView(view, R.id.select_payment_tab_linlay, "field 'linlayTab'");
    view = finder.findRequiredView(source, R.id.select_payment1_linlay, "field 'linlayPayment1'");
    target.linlayPayment1 = finder.castView(view, R.id.select_payment1_linlay, "field 'linlayPayment1'");
    view = finder.findRequiredView(source, R.id.select_payment2_linlay, "field 'linlayPayment2'");
    target.linlayPayment2 = finder.castView(view, R.id.select_payment2_linlay, "field 'linlayPayment2'");
    // The back button and the two payment-method rows get only a listener; no field holds them.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_payment_method_weixin_rellay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_payment_method_alipay_rellay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the eight fields are nulled; click listeners attached in bind remain.
   */
  @Override public void unbind(T target) {
    target.etPaymentPrice = null;
    target.tvBankName = null;
    target.tvBankNo = null;
    target.btnTab1 = null;
    target.btnTab2 = null;
    target.linlayTab = null;
    target.linlayPayment1 = null;
    target.linlayPayment2 = null;
  }
}
