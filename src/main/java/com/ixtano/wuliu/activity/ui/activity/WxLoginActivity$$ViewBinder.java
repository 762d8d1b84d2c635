/*
 * Wires the login screen's views to WxLoginActivity: bind looks up each required view under the
 * given source and casts it into the matching package-visible field. It also gives seven views a
 * debouncing click listener that routes to the single btnClicked handler. unbind clears the ten
 * fields again. bind must run after the layout is set so the lookups can succeed.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class WxLoginActivity$$ViewBinder<T extends WxLoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView call throws if the id is
        // absent, and the quoted text names the field or method in the error message. A layout
        // missing any of these ids therefore fails at bind time rather than with a later null.
        View view;
        view = finder.findRequiredView(source, R.id.ll_validate, "field 'llValidate'");
        target.llValidate = finder.castView(view, R.id.ll_validate, "field 'llValidate'");
        view = finder.findRequiredView(source, R.id.ll_wx_auth, "field 'llWxAuth'");
        target.llWxAuth = finder.castView(view, R.id.ll_wx_auth, "field 'llWxAuth'");
        view = finder.findRequiredView(source, R.id.login_user_phone, "field 'etUserName'");
        target.etUserName = finder.castView(view, R.id.login_user_phone, "field 'etUserName'");
        view = finder.findRequiredView(source, R.id.login_user_vcode, "field 'etVCode'");
        target.etVCode = finder.castView(view, R.id.login_user_vcode, "field 'etVCode'");
        view = finder.findRequiredView(source, R.id.et_origin_pwd, "field 'etOriginPwd'");
        target.etOriginPwd = finder.castView(view, R.id.et_origin_pwd, "field 'etOriginPwd'");
        view = finder.findRequiredView(source, R.id.login_recommander_phone,
                "field 'etRecommandPhone'");
        target.etRecommandPhone = finder.castView(view, R.id.login_recommander_phone,
                "field 'etRecommandPhone'");
        view = finder.findRequiredView(source, R.id.login_send_vcode_btn,
                "field 'btnSendVCode' and method 'btnClicked'");
        target.btnSendVCode = finder.castView(view, R.id.login_send_vcode_btn, "field 'btnSendVCode'");
        // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
        // main thread, has run. A fast double tap on send-code therefore issues one request.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.btnClicked(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.ll_recommand, "field 'llRecommand'");
        target.llRecommand = finder.castView(view, R.id.ll_recommand, "field 'llRecommand'");
        view = finder.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and "
                + "method 'btnClicked'");
        target.btnCommit = finder.castView(view, R.id.commit_btn, "field 'btnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.btnClicked(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
        target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
        // The next five ids need only a click handler and have no field, so nothing is cast and
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_wx_login, "method 'btnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.btnClicked(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.btn_back, "method 'btnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.btnClicked(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.btn_close, "method 'btnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.btnClicked(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.btn_protocol, "method 'btnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.btnClicked(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.btn_phone_login, "method 'btnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.btnClicked(p0);
            }

        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the ten fields bind set, so the activity stops holding these views; the
        // click listeners stay attached to the views themselves.
        target.llValidate = null;
        target.llWxAuth = null;
        target.etUserName = null;
        target.etVCode = null;
        target.etOriginPwd = null;
        target.etRecommandPhone = null;
        target.btnSendVCode = null;
        target.llRecommand = null;
        target.btnCommit = null;
        target.cbAgree = null;
    }

}
