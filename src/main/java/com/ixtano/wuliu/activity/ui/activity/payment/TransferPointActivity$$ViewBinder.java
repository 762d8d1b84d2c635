/*
 * Wires the balance-transfer screen's views to TransferPointActivity: bind finds each required
 * view by id in source, casts it into the matching target field, and gives the back and commit
 * buttons debounced listeners that forward to target.click. unbind only nulls the four view
 * fields, so the listeners stay on the views. The activity can use the fields only between bind
 * and unbind.
 */
package com.ixtano.wuliu.activity.ui.activity.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

/**
 * TransferPointActivity的ViewBinder
 */
public class TransferPointActivity$$ViewBinder<T extends TransferPointActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error ButterKnife raises when the layout
        // lacks this id.
        view = finder.findRequiredView(source, R.id.transfer_point_transfer_number, "field 'etNumber'");
        target.etNumber = finder.castView(view, R.id.transfer_point_transfer_number, "field 'etNumber'");
        view = finder.findRequiredView(source, R.id.transfer_point_balance_text, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.transfer_point_balance_text, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.transfer_point_point_text, "field 'tvPoint'");
        target.tvPoint = finder.castView(view, R.id.transfer_point_point_text, "field 'tvPoint'");
        view = finder.findRequiredView(source, R.id.transfer_point_proportion_text, "field 'tvProportion'");
        target.tvProportion = finder.castView(view, R.id.transfer_point_proportion_text, "field 'tvProportion'");
        view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.commit_btn, "method 'click'");
        // Debounced, so a fast double tap on commit does not start a second transfer request
        // through requestCommit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; nothing is detached from the views.
        target.etNumber = null;
        target.tvBalance = null;
        target.tvPoint = null;
        target.tvProportion = null;
    }
}
