/*
 * Binds PaymentSetPwdActivity's views. bind stores the code input, password input, phone text and
 * send-code button on the target. It routes clicks from the send-code, back and confirm buttons to
 * target.btnClicked through debouncing listeners. unbind nulls the four fields, and a failed
 * lookup reports the field or method named in the quoted string.
 */
package com.ixtano.wuliu.activity.ui.activity.oil;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class PaymentSetPwdActivity$$ViewBinder<T extends PaymentSetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'");
    target.etVcode = finder.castView(view, R.id.et_vcode, "field 'etVcode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The send-code button is both a field and a click source, so a single lookup serves both, and
    // the description names both for the error message.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnSendVCode' and method 'btnClicked'");
    target.btnSendVCode = finder.castView(view, R.id.btn_get_code, "field 'btnSendVCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_btn, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.etVcode = null;
    target.etPassword = null;
    target.tvPhone = null;
    target.btnSendVCode = null;
  }
}
