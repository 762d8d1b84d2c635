/*
 * Binds UserBindBankCardActivity's views for ButterKnife. bind finds each view by id in source and
 * fills the target's two input fields, bank name, title, commit and btnGenius fields. Clicks on
 * commit, back and camera go to target.click, which switches on the view id. Back and camera are
 * looked up only to attach listeners, so no field holds them, and unbind nulls just the six stored
 * fields.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserBindBankCardActivity$$ViewBinder<T extends UserBindBankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a missing id fails with the quoted field description instead of
        // leaving the field null.
        view = finder.findRequiredView(source, R.id.user_bind_bank_number, "field 'etCardNumber'");
        target.etCardNumber = finder.castView(view, R.id.user_bind_bank_number, "field 'etCardNumber'");
        view = finder.findRequiredView(source, R.id.user_bind_bank_owner, "field 'etCardOwner'");
        target.etCardOwner = finder.castView(view, R.id.user_bind_bank_owner, "field 'etCardOwner'");
        view = finder.findRequiredView(source, R.id.user_bind_bank_name, "field 'tvBankName'");
        target.tvBankName = finder.castView(view, R.id.user_bind_bank_name, "field 'tvBankName'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'click'");
        target.btnCommit = finder.castView(view, R.id.commit_btn, "field 'btnCommit'");
        // Attached to the commit view after its field is stored; the debouncing listener ignores a
        // click that arrives before its re-enable runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_genius, "field 'btnGenius'");
        target.btnGenius = finder.castView(view, R.id.btn_genius, "field 'btnGenius'");
        view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_camera, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.etCardNumber = null;
        target.etCardOwner = null;
        target.tvBankName = null;
        target.tvTitle = null;
        target.btnCommit = null;
        target.btnGenius = null;
    }
}
