/*
 * Connects the order-list screen's layout views to the activity's fields and sends their clicks to
 * its one click handler. bind looks up each required view by resource id in source through the
 * Finder, casts it into the matching field, and gives every tab, the date label and the back
 * button a DebouncingOnClickListener that calls target.click with the clicked view. Because every
 * listener calls the same method, click must tell the views apart by getId. unbind sets the same
 * eighteen fields back to null and leaves the listeners in place.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

/**
 * T may be the activity or a subclass; the binder writes straight into T's fields, so they cannot
 * be private.
 */
public class UserOrderListActivity$$ViewBinder<T extends UserOrderListActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes a description string that findRequiredView puts in its error if the id is
     * missing from source, so a layout without one of these ids fails here instead of at first
     * use.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The single view variable is reused for every lookup, so each listener must be set right
        // after its own findRequiredView and before the next one.
        View view = finder.findRequiredView(source, R.id.user_order_listview, "field 'lvOrderList'");
        target.lvOrderList = finder.castView(view, R.id.user_order_listview, "field 'lvOrderList'");
        view = finder.findRequiredView(source, R.id.delivery_order_list_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.delivery_order_list_refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.user_delivery_order_tab1, "field 'btnTab1' and method 'click'");
        target.btnTab1 = finder.castView(view, R.id.user_delivery_order_tab1, "field 'btnTab1'");
        // The debouncing listener drops further clicks until its re-enable post runs on the main
        // thread, so a fast double tap on a tab calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_delivery_order_tab2, "field 'btnTab2' and method 'click'");
        target.btnTab2 = finder.castView(view, R.id.user_delivery_order_tab2, "field 'btnTab2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_delivery_order_tab3, "field 'btnTab3' and method 'click'");
        target.btnTab3 = finder.castView(view, R.id.user_delivery_order_tab3, "field 'btnTab3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_delivery_order_tab4, "field 'btnTab4' and method 'click'");
        target.btnTab4 = finder.castView(view, R.id.user_delivery_order_tab4, "field 'btnTab4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // tvCarryCount only gets its field; the date label below also gets a listener, because
        // tapping it opens the month picker.
        view = finder.findRequiredView(source, R.id.order_list_carry_count, "field 'tvCarryCount'");
        target.tvCarryCount = finder.castView(view, R.id.order_list_carry_count, "field 'tvCarryCount'");
        view = finder.findRequiredView(source, R.id.order_list_carry_date, "field 'tvCarryDate' and method 'click'");
        target.tvCarryDate = finder.castView(view, R.id.order_list_carry_date, "field 'tvCarryDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The totals row, the second refresh layout and list, and both linear containers are bound
        // as fields only; none of them takes clicks.
        view = finder.findRequiredView(source, R.id.order_list_carry_count_rellay, "field 'rellayCarryCount'");
        target.rellayCarryCount = finder.castView(view, R.id.order_list_carry_count_rellay, "field 'rellayCarryCount'");
        view = finder.findRequiredView(source, R.id.delivery_order_list_refreshlayout2, "field 'refreshLayout2'");
        target.refreshLayout2 = finder.castView(view, R.id.delivery_order_list_refreshlayout2, "field 'refreshLayout2'");
        view = finder.findRequiredView(source, R.id.delivery_order_list_listview2, "field 'lvOrderList2'");
        target.lvOrderList2 = finder.castView(view, R.id.delivery_order_list_listview2, "field 'lvOrderList2'");
        view = finder.findRequiredView(source, R.id.user_order_linlay1, "field 'linlayOrder1'");
        target.linlayOrder1 = finder.castView(view, R.id.user_order_linlay1, "field 'linlayOrder1'");
        view = finder.findRequiredView(source, R.id.user_order_linlay2, "field 'linlayOrder2'");
        target.linlayOrder2 = finder.castView(view, R.id.user_order_linlay2, "field 'linlayOrder2'");
        // Bulletin tabs 1 to 5 use the same click method as the delivery tabs; click separates the
        // two groups by id.
        view = finder.findRequiredView(source, R.id.user_bulletin_order_tab1, "field 'btnBulletinTab1' and method 'click'");
        target.btnBulletinTab1 = finder.castView(view, R.id.user_bulletin_order_tab1, "field 'btnBulletinTab1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_bulletin_order_tab2, "field 'btnBulletinTab2' and method 'click'");
        target.btnBulletinTab2 = finder.castView(view, R.id.user_bulletin_order_tab2, "field 'btnBulletinTab2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_bulletin_order_tab3, "field 'btnBulletinTab3' and method 'click'");
        target.btnBulletinTab3 = finder.castView(view, R.id.user_bulletin_order_tab3, "field 'btnBulletinTab3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_bulletin_order_tab4, "field 'btnBulletinTab4' and method 'click'");
        target.btnBulletinTab4 = finder.castView(view, R.id.user_bulletin_order_tab4, "field 'btnBulletinTab4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_bulletin_order_tab5, "field 'btnBulletinTab5' and method 'click'");
        target.btnBulletinTab5 = finder.castView(view, R.id.user_bulletin_order_tab5, "field 'btnBulletinTab5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The back button has a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * After unbind, lvOrderList is null, so a late setAdapter or loadMore call on the activity
     * falls into its error branch instead of touching a released view.
     */
    @Override
    public void unbind(T target) {
        target.lvOrderList = null;
        target.refreshLayout = null;
        target.btnTab1 = null;
        target.btnTab2 = null;
        target.btnTab3 = null;
        target.btnTab4 = null;
        target.tvCarryCount = null;
        target.tvCarryDate = null;
        target.rellayCarryCount = null;
        target.refreshLayout2 = null;
        target.lvOrderList2 = null;
        target.linlayOrder1 = null;
        target.linlayOrder2 = null;
        target.btnBulletinTab1 = null;
        target.btnBulletinTab2 = null;
        target.btnBulletinTab3 = null;
        target.btnBulletinTab4 = null;
        target.btnBulletinTab5 = null;
    }
}
