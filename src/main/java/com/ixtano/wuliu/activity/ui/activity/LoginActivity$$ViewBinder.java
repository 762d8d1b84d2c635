/*
 * Connects a LoginActivity's views to its fields and its click handler. bind looks up each view by
 * resource id in source through the finder, casts it to the field's declared type and assigns it
 * on target. Seven of those views also get a listener that forwards the click to target.click,
 * whose switch on the view id chooses the action. unbind clears the sixteen fields that bind
 * filled in.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type bound lets the same binder serve LoginActivity or any subclass, since every step goes
 * through fields and the click method declared on LoginActivity.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are looked up inside source. Each description string names the field
   * or method being bound, and findRequiredView reports it when the id has no view. So a layout
   * that lacks any of these ids fails here, at bind time, instead of leaving a null field to crash
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pattern used for every field: find the required view, then castView converts it to the
    // field's declared type, here an EditText. A view of an incompatible type also fails at this
    // point, with the same description.
    view = finder.findRequiredView(source, R.id.login_user_phone, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.login_user_phone, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.login_user_phone_password, "field 'etUserName2'");
    target.etUserName2 = finder.castView(view, R.id.login_user_phone_password, "field 'etUserName2'");
    view = finder.findRequiredView(source, R.id.login_user_password, "field 'etUserPassword'");
    target.etUserPassword = finder.castView(view, R.id.login_user_password, "field 'etUserPassword'");
    view = finder.findRequiredView(source, R.id.login_user_vcode, "field 'etVCode'");
    target.etVCode = finder.castView(view, R.id.login_user_vcode, "field 'etVCode'");
    view = finder.findRequiredView(source, R.id.et_origin_pwd, "field 'etOriginPwd'");
    target.etOriginPwd = finder.castView(view, R.id.et_origin_pwd, "field 'etOriginPwd'");
    view = finder.findRequiredView(source, R.id.login_recommander_phone, "field 'etRecommandPhone'");
    target.etRecommandPhone = finder.castView(view, R.id.login_recommander_phone, "field 'etRecommandPhone'");
    // A view bound to both a field and the click method is looked up only once. The same view
    // object is cast for the field and then given the listener.
    view = finder.findRequiredView(source, R.id.login_send_vcode_btn, "field 'btnSendVCode' and method 'click'");
    target.btnSendVCode = finder.castView(view, R.id.login_send_vcode_btn, "field 'btnSendVCode'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap on the send-code button reaches target.click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.login_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.login_user_vcode_linlay, "field 'linlayLoginVCode'");
    target.linlayLoginVCode = finder.castView(view, R.id.login_user_vcode_linlay, "field 'linlayLoginVCode'");
    view = finder.findRequiredView(source, R.id.login_user_password_linlay, "field 'linlayLoginPassword'");
    target.linlayLoginPassword = finder.castView(view, R.id.login_user_password_linlay, "field 'linlayLoginPassword'");
    view = finder.findRequiredView(source, R.id.login_type_btn_vcode, "field 'btnLoginVCode' and method 'click'");
    target.btnLoginVCode = finder.castView(view, R.id.login_type_btn_vcode, "field 'btnLoginVCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_type_btn_password, "field 'btnLoginPassword' and method 'click'");
    target.btnLoginPassword = finder.castView(view, R.id.login_type_btn_password, "field 'btnLoginPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reset_password_btn, "field 'btnResetPwd' and method 'click'");
    target.btnResetPwd = finder.castView(view, R.id.reset_password_btn, "field 'btnResetPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'click'");
    target.btnCommit = finder.castView(view, R.id.commit_btn, "field 'btnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_recommand, "field 'llRecommand'");
    target.llRecommand = finder.castView(view, R.id.ll_recommand, "field 'llRecommand'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    // btn_protocol and back_btn have no field in the activity, so only their listeners are
    // attached and the view reference is not kept.
    view = finder.findRequiredView(source, R.id.btn_protocol, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls each of the sixteen fields that bind assigned. The two listener-only views never had a
   * field, so there is nothing to clear for them.
   */
  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etUserName2 = null;
    target.etUserPassword = null;
    target.etVCode = null;
    target.etOriginPwd = null;
    target.etRecommandPhone = null;
    target.btnSendVCode = null;
    target.ivUserIcon = null;
    target.linlayLoginVCode = null;
    target.linlayLoginPassword = null;
    target.btnLoginVCode = null;
    target.btnLoginPassword = null;
    target.btnResetPwd = null;
    target.btnCommit = null;
    target.llRecommand = null;
    target.cbAgree = null;
  }
}
