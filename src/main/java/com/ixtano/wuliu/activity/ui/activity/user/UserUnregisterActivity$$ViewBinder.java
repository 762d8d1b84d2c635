/*
 * Wires UserUnregisterActivity to its layout: tv_content and btn_genius are stored in tvContent
 * and btnGenius, and the next and back buttons both call btnClicked, which tells them apart by id.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserUnregisterActivity$$ViewBinder<T extends UserUnregisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // castView only casts to the field's TextView type, so the view behind btn_genius can be any
    // TextView subclass, such as a Button.
    view = finder.findRequiredView(source, R.id.btn_genius, "field 'btnGenius'");
    target.btnGenius = finder.castView(view, R.id.btn_genius, "field 'btnGenius'");
    view = finder.findRequiredView(source, R.id.btn_next, "method 'btnClicked'");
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
   * Only the two fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.btnGenius = null;
  }
}
