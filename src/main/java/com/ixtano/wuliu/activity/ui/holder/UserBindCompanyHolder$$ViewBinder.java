/*
 * Binds the six view fields of UserBindCompanyHolder to views found by id under a source through
 * the ButterKnife Finder, and clears them in unbind. Each lookup is required, and each view is
 * cast to its field's declared type. A layout that lacks an id, or holds a different view class
 * under it, therefore fails during bind. After unbind every field is null, and the holder must be
 * bound again before setData can run.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import com.ixtano.wuliu.activity.R;

public class UserBindCompanyHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.UserBindCompanyHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * rellayItem is bound last here, but each field is looked up on its own, so the order does not
     * matter.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_bind_company_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.user_bind_company_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.user_bind_company_ratingbar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.user_bind_company_ratingbar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.user_bind_company_name, "field 'tvCompanyName'");
        target.tvCompanyName = finder.castView(view, R.id.user_bind_company_name, "field 'tvCompanyName'");
        view = finder.findRequiredView(source, R.id.user_bind_company_car_info, "field 'tvCompanyCarInfo'");
        target.tvCompanyCarInfo = finder.castView(view, R.id.user_bind_company_car_info, "field 'tvCompanyCarInfo'");
        view = finder.findRequiredView(source, R.id.user_bind_company_order_count, "field 'tvCompanyOrderCount'");
        target.tvCompanyOrderCount = finder.castView(view, R.id.user_bind_company_order_count, "field 'tvCompanyOrderCount'");
        view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
        target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
    }

    @Override public void unbind(T target) {
        target.ivIcon = null;
        target.ratingBar = null;
        target.tvCompanyName = null;
        target.tvCompanyCarInfo = null;
        target.tvCompanyOrderCount = null;
        target.rellayItem = null;
    }
}
