/*
 * Binds the address form. bind stores the address edit text in the activity's etAddress field and
 * routes taps on the commit and back buttons to click, which decides by view id. unbind clears
 * etAddress, the only field set here.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;

import com.ixtano.wuliu.activity.R;

public class UserAddressActivity$$ViewBinder<T extends UserAddressActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.user_address_edittext, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.user_address_edittext, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.commit_btn, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(
        android.view.View p0
            ) {
                target.click(p0);
            }
    });
        view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(
        android.view.View p0
            ) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etAddress = null;
    }
}
