/*
 * Binds the code field and two buttons of UnbindWxActivity, and sends clicks on the send, commit
 * and back views to its btnClicked. If an id is missing, the lookup fails and reports the quoted
 * description.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UnbindWxActivity$$ViewBinder<T extends UnbindWxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_user_vcode, "field 'etVCode'");
    target.etVCode = finder.castView(view, R.id.login_user_vcode, "field 'etVCode'");
    view = finder.findRequiredView(source, R.id.login_send_vcode_btn, "field 'btnSendVCode' and method 'btnClicked'");
    target.btnSendVCode = finder.castView(view, R.id.login_send_vcode_btn, "field 'btnSendVCode'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap reaches btnClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'btnClicked'");
    target.btnCommit = finder.castView(view, R.id.commit_btn, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    // The back view has no field, so it is looked up only to attach its listener and is never
    // stored.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay attached to their views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.etVCode = null;
    target.btnSendVCode = null;
    target.btnCommit = null;
  }
}
