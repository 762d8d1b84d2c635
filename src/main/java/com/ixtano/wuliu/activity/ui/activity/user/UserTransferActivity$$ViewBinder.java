/*
 * Wires UserTransferActivity to its layout: the EditText goes into etTransferId, and the back and
 * commit buttons both call click, which switches on the view id.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserTransferActivity$$ViewBinder<T extends UserTransferActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_transfer_edittext, "field 'etTransferId'");
    target.etTransferId = finder.castView(view, R.id.user_transfer_edittext, "field 'etTransferId'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    // Each button gets its own debouncing listener, but both call the same method.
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
   * Only the EditText field is cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.etTransferId = null;
  }
}
