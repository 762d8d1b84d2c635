/*
 * Wires each view field of UserBulletinListHolder to its view in the item layout, and clears those
 * fields again. bind repeats one pattern per field: it looks up the view by resource id in source,
 * casts it to the field's declared type and stores it on target. unbind sets the same twenty-two
 * fields back to null. A field added to the holder needs a matching lookup and cast here and a
 * null assignment in unbind.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

/**
 * Generic over T, so it also binds subclasses of UserBulletinListHolder, but it touches only the
 * package-visible fields declared on that class.
 */
public class UserBulletinListHolder$$ViewBinder<T extends UserBulletinListHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If source lacks any of these ids, findRequiredView throws, and the
     * quoted description names the failing field, so one missing id aborts the bind and leaves
     * later fields unassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Reused as scratch for each lookup; only the cast result stored on target is kept.
        View view;
        view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
        // castView converts to the field's own type, which the holder declares as LinearLayout. A
        // layout whose rellay_item is another view class fails here rather than at the lookup.
        target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
        view = finder.findRequiredView(source, R.id.delivery_order_icon, "field 'ivOwnerIcon'");
        target.ivOwnerIcon = finder.castView(view, R.id.delivery_order_icon, "field 'ivOwnerIcon'");
        // Each end point binds its area view before its city view; the order only decides which
        // missing id is reported first.
        view = finder.findRequiredView(source, R.id.delivery_order_starting_point_area, "field 'tvStartingArea'");
        target.tvStartingArea = finder.castView(view, R.id.delivery_order_starting_point_area, "field 'tvStartingArea'");
        view = finder.findRequiredView(source, R.id.delivery_order_starting_point_city, "field 'tvStartingCity'");
        target.tvStartingCity = finder.castView(view, R.id.delivery_order_starting_point_city, "field 'tvStartingCity'");
        view = finder.findRequiredView(source, R.id.delivery_order_ending_point_area, "field 'tvEndingArea'");
        target.tvEndingArea = finder.castView(view, R.id.delivery_order_ending_point_area, "field 'tvEndingArea'");
        view = finder.findRequiredView(source, R.id.delivery_order_ending_point_city, "field 'tvEndingCity'");
        target.tvEndingCity = finder.castView(view, R.id.delivery_order_ending_point_city, "field 'tvEndingCity'");
        // Field names and id names differ here (list_type feeds tvCargoType, list_weight feeds
        // tvCargoWeight), so match them by the quoted field text when editing.
        view = finder.findRequiredView(source, R.id.delivery_order_list_type, "field 'tvCargoType'");
        target.tvCargoType = finder.castView(view, R.id.delivery_order_list_type, "field 'tvCargoType'");
        view = finder.findRequiredView(source, R.id.delivery_order_list_weight, "field 'tvCargoWeight'");
        target.tvCargoWeight = finder.castView(view, R.id.delivery_order_list_weight, "field 'tvCargoWeight'");
        view = finder.findRequiredView(source, R.id.delivery_order_list_create_date, "field 'tvCreateDate'");
        target.tvCreateDate = finder.castView(view, R.id.delivery_order_list_create_date, "field 'tvCreateDate'");
        view = finder.findRequiredView(source, R.id.delivery_order_list_load_time, "field 'tvLoadTime'");
        target.tvLoadTime = finder.castView(view, R.id.delivery_order_list_load_time, "field 'tvLoadTime'");
        view = finder.findRequiredView(source, R.id.delivery_order_list_company, "field 'tvCompany'");
        target.tvCompany = finder.castView(view, R.id.delivery_order_list_company, "field 'tvCompany'");
        view = finder.findRequiredView(source, R.id.delivery_order_list_sum_price, "field 'tvSumPrice'");
        target.tvSumPrice = finder.castView(view, R.id.delivery_order_list_sum_price, "field 'tvSumPrice'");
        view = finder.findRequiredView(source, R.id.delivery_order_call_btn, "field 'btnCall'");
        target.btnCall = finder.castView(view, R.id.delivery_order_call_btn, "field 'btnCall'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        // ll_actions goes into llActions, which the holder declares as a RelativeLayout.
        view = finder.findRequiredView(source, R.id.ll_actions, "field 'llActions'");
        target.llActions = finder.castView(view, R.id.ll_actions, "field 'llActions'");
        view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction'");
        target.btnAction = finder.castView(view, R.id.btn_action, "field 'btnAction'");
        view = finder.findRequiredView(source, R.id.tv_car_no, "field 'tvCarNo'");
        target.tvCarNo = finder.castView(view, R.id.tv_car_no, "field 'tvCarNo'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvTransDistance'");
        target.tvTransDistance = finder.castView(view, R.id.tv_distance, "field 'tvTransDistance'");
        view = finder.findRequiredView(source, R.id.tv_uploader, "field 'tvUploader'");
        target.tvUploader = finder.castView(view, R.id.tv_uploader, "field 'tvUploader'");
        view = finder.findRequiredView(source, R.id.delivery_order_list_reject_remark, "field 'tvRejectRemark'");
        target.tvRejectRemark = finder.castView(view, R.id.delivery_order_list_reject_remark, "field 'tvRejectRemark'");
    }

    /**
     * Nulls every field that bind sets, in the same order, so the holder drops its view
     * references; it does not check that bind ran first.
     */
    @Override
    public void unbind(T target) {
        target.rellayItem = null;
        target.ivOwnerIcon = null;
        target.tvStartingArea = null;
        target.tvStartingCity = null;
        target.tvEndingArea = null;
        target.tvEndingCity = null;
        target.tvCargoType = null;
        target.tvCargoWeight = null;
        target.tvCreateDate = null;
        target.tvLoadTime = null;
        target.tvCompany = null;
        target.tvSumPrice = null;
        target.btnCall = null;
        target.tvOrderNo = null;
        target.tvStatus = null;
        target.llActions = null;
        target.btnAction = null;
        target.tvCarNo = null;
        target.ivCover = null;
        target.tvTransDistance = null;
        target.tvUploader = null;
        target.tvRejectRemark = null;
    }
}
