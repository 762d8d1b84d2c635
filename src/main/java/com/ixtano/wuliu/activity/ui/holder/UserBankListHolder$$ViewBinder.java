/*
 * Binds the seven view fields of UserBankListHolder to views looked up by id under a source
 * through the ButterKnife Finder. Each view is cast to its field's declared type during bind, so a
 * missing id or a view of the wrong class fails there instead of in setData. unbind nulls every
 * field, after which the holder must not touch them until it is bound again.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import com.ixtano.wuliu.activity.R;

public class UserBankListHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.UserBankListHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
        target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
        view = finder.findRequiredView(source, R.id.user_bank_icon, "field 'ivBankIcon'");
        target.ivBankIcon = finder.castView(view, R.id.user_bank_icon, "field 'ivBankIcon'");
        view = finder.findRequiredView(source, R.id.user_bank_name, "field 'tvBankName'");
        target.tvBankName = finder.castView(view, R.id.user_bank_name, "field 'tvBankName'");
        view = finder.findRequiredView(source, R.id.user_bank_cardno, "field 'tvCardNo'");
        target.tvCardNo = finder.castView(view, R.id.user_bank_cardno, "field 'tvCardNo'");
        view = finder.findRequiredView(source, R.id.user_bank_cardname, "field 'tvCardName'");
        target.tvCardName = finder.castView(view, R.id.user_bank_cardname, "field 'tvCardName'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
        target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    }

    /**
     * Clears all seven references so the holder stops referring to the views; a later setData
     * would throw a NullPointerException.
     */
    @Override public void unbind(T target) {
        target.rellayItem = null;
        target.ivBankIcon = null;
        target.tvBankName = null;
        target.tvCardNo = null;
        target.tvCardName = null;
        target.btnDelete = null;
        target.btnEdit = null;
    }
}
