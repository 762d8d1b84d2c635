/*
 * Wires the referral-rules screen to its layout. bind looks up the web view and the title by id,
 * casts them into the activity's fields, and sends back-button taps to btnClicked. unbind clears
 * both fields so the activity no longer holds the views.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;

import com.ixtano.wuliu.activity.R;

public class InvitIntroductActivity$$ViewBinder<T extends InvitIntroductActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the layout lacks this id, so every
        // id bound here must exist in the layout.
        view = finder.findRequiredView(source, R.id.active_content, "field 'activeContent'");
        target.activeContent = finder.castView(view, R.id.active_content, "field 'activeContent'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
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
        target.activeContent = null;
        target.tvTitle = null;
    }
}
