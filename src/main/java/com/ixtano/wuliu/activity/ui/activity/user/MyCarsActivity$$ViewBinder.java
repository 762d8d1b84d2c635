/*
 * Attaches the car list activity to its layout. bind stores the refresh layout and the recycler
 * view in the activity's public fields, and sends taps on the back and add buttons to btnClicked.
 * unbind clears both fields.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;

import com.ixtano.wuliu.activity.R;

public class MyCarsActivity$$ViewBinder<T extends MyCarsActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, so the layout
        // must contain every id bound here.
        view = finder.findRequiredView(source, R.id.list_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.list_refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.list_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.list_recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.back_btn, "method 'btnClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(
        android.view.View p0
            ) {
                target.btnClicked(p0);
            }
        });
        // Both buttons call the same btnClicked, which switches on the tapped view's id.
        view = finder.findRequiredView(source, R.id.btn_add, "method 'btnClicked'");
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
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
