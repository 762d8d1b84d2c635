/*
 * Connects ResetPasswordActivity to its layout. bind finds the phone field, the code field and the
 * send-code button by id and casts them into the target's fields. It routes clicks on the
 * send-code, back and commit buttons to the target's click method through debouncing listeners,
 * and unbind clears only the three fields.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.activity.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from source, and each
    // cast fails if the view has another type.
    view = finder.findRequiredView(source, R.id.login_user_phone, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.login_user_phone, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.login_user_vcode, "field 'etVCode'");
    target.etVCode = finder.castView(view, R.id.login_user_vcode, "field 'etVCode'");
    view = finder.findRequiredView(source, R.id.login_send_vcode_btn, "field 'btnSendVCode' and method 'click'");
    target.btnSendVCode = finder.castView(view, R.id.login_send_vcode_btn, "field 'btnSendVCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // Back and commit get only a listener, so unbind has nothing to clear for them.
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

  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etVCode = null;
    target.btnSendVCode = null;
  }
}
