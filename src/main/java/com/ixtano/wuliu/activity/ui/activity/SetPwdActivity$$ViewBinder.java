/*
 * Looks up the three views that SetPwdActivity displays and assigns them to its fields, then
 * clears those fields again on unbind. If the layout lacks an id, the lookup fails and reports the
 * quoted field description.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class SetPwdActivity$$ViewBinder<T extends SetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_password, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.tv_password, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'etContainer'");
    target.etContainer = finder.castView(view, R.id.ll_container, "field 'etContainer'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
  }

  /**
   * Only the field references are dropped here; the views and anything attached to them are left
   * as they are.
   */
  @Override public void unbind(T target) {
    target.etPwd = null;
    target.etContainer = null;
    target.tvRemark = null;
  }
}
