/*
 * Assigns UserFollowOwnerHolder's six view fields from the item layout by resource id, and nulls
 * them on unbind.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

/**
 * T may be the holder or a subclass; only the fields declared on UserFollowOwnerHolder are set.
 */
public class UserFollowOwnerHolder$$ViewBinder<T extends UserFollowOwnerHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup throws if its id is absent, with the quoted text naming the field.
     * rellay_item is cast to the holder's RelativeLayout type, so this layout must use that class
     * for it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.delivery_order_detail_publish_issuer_icon, "field 'ivOwnerIcon'");
        target.ivOwnerIcon = finder.castView(view, R.id.delivery_order_detail_publish_issuer_icon, "field 'ivOwnerIcon'");
        view = finder.findRequiredView(source, R.id.delivery_order_detail_publish_issuer_name, "field 'tvOwnerName'");
        target.tvOwnerName = finder.castView(view, R.id.delivery_order_detail_publish_issuer_name, "field 'tvOwnerName'");
        view = finder.findRequiredView(source, R.id.delivery_order_detail_publish_issuer_phone, "field 'tvOwnerPhone'");
        target.tvOwnerPhone = finder.castView(view, R.id.delivery_order_detail_publish_issuer_phone, "field 'tvOwnerPhone'");
        view = finder.findRequiredView(source, R.id.delivery_order_detail_publish_issuer_ratingbar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.delivery_order_detail_publish_issuer_ratingbar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
        target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
        // delete_btn is bound into btnDelete, which the holder declares as a TextView.
        view = finder.findRequiredView(source, R.id.delete_btn, "field 'btnDelete'");
        target.btnDelete = finder.castView(view, R.id.delete_btn, "field 'btnDelete'");
    }

    /**
     * Clears the same six fields that bind sets.
     */
    @Override
    public void unbind(T target) {
        target.ivOwnerIcon = null;
        target.tvOwnerName = null;
        target.tvOwnerPhone = null;
        target.ratingBar = null;
        target.rellayItem = null;
        target.btnDelete = null;
    }
}
