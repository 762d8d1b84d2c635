/*
 * Connects the password-change screen's layout to its activity. bind looks up the three password
 * inputs and stores them in the activity's fields. It then sends clicks on the back and commit
 * buttons to the activity's single click method. unbind drops the field references.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserUpdatePwdActivity$$ViewBinder<T extends UserUpdatePwdActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id. The quoted text only names the
    // member in that error message.
    view = finder.findRequiredView(source, R.id.update_pwd_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.update_pwd_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.update_pwd_newpwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.update_pwd_newpwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.update_pwd_confirmpwd, "field 'etConfirmPwd'");
    target.etConfirmPwd = finder.castView(view, R.id.update_pwd_confirmpwd, "field 'etConfirmPwd'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.etPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
  }
}
