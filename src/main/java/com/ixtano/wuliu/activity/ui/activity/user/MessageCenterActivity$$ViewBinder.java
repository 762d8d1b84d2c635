/*
 * Connects the message center activity to its layout. bind fills three dot views and three text
 * views by id. It also attaches a listener forwarding to btnClicked on each of five buttons:
 * order, charge-in, notify, genius and back. unbind nulls only the six view fields and leaves the
 * listeners on the views.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;

import com.ixtano.wuliu.activity.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The dot views are stored as plain View with no cast, matching their field type. The text
        // views go through castView, so a view of the wrong type fails with the quoted field name.
        view = finder.findRequiredView(source, R.id.v_dot1, "field 'orderDot'");
        target.orderDot = view;
        view = finder.findRequiredView(source, R.id.tv_content1, "field 'tvOrder'");
        target.tvOrder = finder.castView(view, R.id.tv_content1, "field 'tvOrder'");
        view = finder.findRequiredView(source, R.id.v_dot2, "field 'chargeInDot'");
        target.chargeInDot = view;
        view = finder.findRequiredView(source, R.id.tv_content2, "field 'tvChargeIn'");
        target.tvChargeIn = finder.castView(view, R.id.tv_content2, "field 'tvChargeIn'");
        view = finder.findRequiredView(source, R.id.v_dot3, "field 'notifyDot'");
        target.notifyDot = view;
        view = finder.findRequiredView(source, R.id.tv_content3, "field 'tvNotify'");
        target.tvNotify = finder.castView(view, R.id.tv_content3, "field 'tvNotify'");
        // All five buttons share btnClicked, which tells them apart by view id. A button added
        // here also needs a case there, or its taps do nothing.
        view = finder.findRequiredView(source, R.id.btn_order_message, "method 'btnClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(
        android.view.View p0
            ) {
                target.btnClicked(p0);
            }
    });
        view = finder.findRequiredView(source, R.id.btn_chargein_message, "method 'btnClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(
        android.view.View p0
            ) {
                target.btnClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_notify_message, "method 'btnClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(
        android.view.View p0
            ) {
                target.btnClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_genius, "method 'btnClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(
        android.view.View p0
            ) {
                target.btnClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.back_btn, "method 'btnClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(
        android.view.View p0
            ) {
                target.btnClicked(p0);
            }
    });
    }

    @Override
    public void unbind(T target) {
        // After unbind, any code that reaches these fields finds null instead of a view.
        target.orderDot = null;
        target.tvOrder = null;
        target.chargeInDot = null;
        target.tvChargeIn = null;
        target.notifyDot = null;
        target.tvNotify = null;
    }
}
