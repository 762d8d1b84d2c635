/*
 * Connects the eight view fields of UserAccountListHolder to the views with matching ids under a
 * source, and releases them again. bind looks up each id through the ButterKnife Finder and casts
 * the result to the field's declared type, so a missing id or a view of the wrong class fails at
 * bind time rather than later in setData. unbind sets every field back to null, so the holder no
 * longer refers to the views, and the fields must not be used after that until bind runs again.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import com.ixtano.wuliu.activity.R;

public class UserAccountListHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.UserAccountListHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * The quoted text passed with each id names the field, for the error the Finder reports if
     * that view cannot be found or cast.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
        target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
        view = finder.findRequiredView(source, R.id.user_account_list_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.user_account_list_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.user_account_list_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.user_account_list_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.user_account_list_createtime, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.user_account_list_createtime, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.user_account_status_icon, "field 'ivStatusIcon'");
        target.ivStatusIcon = finder.castView(view, R.id.user_account_status_icon, "field 'ivStatusIcon'");
        view = finder.findRequiredView(source, R.id.user_account_list_price2, "field 'tvPrice2'");
        target.tvPrice2 = finder.castView(view, R.id.user_account_list_price2, "field 'tvPrice2'");
        view = finder.findRequiredView(source, R.id.user_account_list_bankno, "field 'tvBankno'");
        target.tvBankno = finder.castView(view, R.id.user_account_list_bankno, "field 'tvBankno'");
        view = finder.findRequiredView(source, R.id.user_account_list_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.user_account_list_status, "field 'tvStatus'");
    }

    @Override public void unbind(T target) {
        target.rellayItem = null;
        target.tvType = null;
        target.tvPrice = null;
        target.tvCreateTime = null;
        target.ivStatusIcon = null;
        target.tvPrice2 = null;
        target.tvBankno = null;
        target.tvStatus = null;
    }
}
