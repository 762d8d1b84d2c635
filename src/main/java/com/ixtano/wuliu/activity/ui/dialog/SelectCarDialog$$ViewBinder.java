/*
 * Wires a SelectCarDialog to its layout. It finds the wheel view and title text by id and routes
 * both the cancel and commit buttons to the dialog's click method through
 * DebouncingOnClickListener, which drops repeated taps that arrive in quick succession. unbind
 * clears only the two view fields.
 */
package com.ixtano.wuliu.activity.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.library.wheelview.widget.WheelView;

public class SelectCarDialog$$ViewBinder<T extends SelectCarDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child_wheelview, "field 'childWheelView'");
    target.childWheelView = finder.castView(view, R.id.child_wheelview, "field 'childWheelView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Both buttons share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.childWheelView = null;
    target.tvTitle = null;
  }
}
