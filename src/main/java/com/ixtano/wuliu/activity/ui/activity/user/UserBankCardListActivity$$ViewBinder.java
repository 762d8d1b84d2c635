/*
 * Binds UserBankCardListActivity's views for ButterKnife. bind looks up each view by id in source,
 * stores the list, edit button and empty-state text in the target's fields, and routes clicks on
 * the edit, back and add buttons to the single target.click method, which tells them apart by view
 * id. unbind clears only the three stored fields.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserBankCardListActivity$$ViewBinder<T extends UserBankCardListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.user_bank_card_listview, "field 'lvUserBank'");
        target.lvUserBank = finder.castView(view, R.id.user_bank_card_listview, "field 'lvUserBank'");
        view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'click'");
        target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
        // DebouncingOnClickListener drops a further click that arrives before its posted re-enable
        // runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_btn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.lvUserBank = null;
        target.btnEdit = null;
        target.tvEmpty = null;
    }
}
