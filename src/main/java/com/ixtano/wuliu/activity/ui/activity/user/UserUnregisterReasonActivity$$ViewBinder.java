/*
 * Wires UserUnregisterReasonActivity to its layout: the RadioGroup goes into btnGroup and the
 * LinearLayout of reason texts into llContents, and the unregister and back buttons both call
 * btnClicked.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserUnregisterReasonActivity$$ViewBinder<T extends UserUnregisterReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_group, "field 'btnGroup'");
    target.btnGroup = finder.castView(view, R.id.btn_group, "field 'btnGroup'");
    view = finder.findRequiredView(source, R.id.ll_contents, "field 'llContents'");
    target.llContents = finder.castView(view, R.id.ll_contents, "field 'llContents'");
    // A debouncing listener here means a double tap on the unregister button reaches btnClicked
    // only once.
    view = finder.findRequiredView(source, R.id.btn_unregist, "method 'btnClicked'");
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
  }

  /**
   * Clearing the fields leaves the checked-change listener that the activity set on btnGroup in
   * place.
   */
  @Override public void unbind(T target) {
    target.btnGroup = null;
    target.llContents = null;
  }
}
