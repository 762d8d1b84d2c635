/*
 * Binds the sign screen's views onto a BulletinSignActivity. bind looks up eleven views by layout
 * id and stores them as fields on the target. It also attaches debounced click listeners to six
 * views: the signature image, commit, back, the bank-card row, clear and the car row. Every
 * listener forwards to the activity's one click(View) method, which chooses an action by view id.
 * The activity reads these fields only after bind has run, and unbind clears them again.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class BulletinSignActivity$$ViewBinder<T extends BulletinSignActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception if the id is absent from the inflated layout,
        // so each of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.delivery_order_detail_starting_point_area, "field 'tvStartingPointArea'");
        target.tvStartingPointArea = finder.castView(view, R.id.delivery_order_detail_starting_point_area, "field 'tvStartingPointArea'");
        view = finder.findRequiredView(source, R.id.delivery_order_starting_point_city, "field 'tvStartingPointCity'");
        target.tvStartingPointCity = finder.castView(view, R.id.delivery_order_starting_point_city, "field 'tvStartingPointCity'");
        // The layout id delivery_order_detail_density is the view stored in tvUnitPrice.
        view = finder.findRequiredView(source, R.id.delivery_order_detail_density, "field 'tvUnitPrice'");
        target.tvUnitPrice = finder.castView(view, R.id.delivery_order_detail_density, "field 'tvUnitPrice'");
        view = finder.findRequiredView(source, R.id.delivery_order_detail_ending_point_area, "field 'tvEndingPointArea'");
        target.tvEndingPointArea = finder.castView(view, R.id.delivery_order_detail_ending_point_area, "field 'tvEndingPointArea'");
        view = finder.findRequiredView(source, R.id.delivery_order_ending_point_city, "field 'tvEndingPointCity'");
        target.tvEndingPointCity = finder.castView(view, R.id.delivery_order_ending_point_city, "field 'tvEndingPointCity'");
        view = finder.findRequiredView(source, R.id.user_sign_agree_checkbox, "field 'cbAgree'");
        target.cbAgree = finder.castView(view, R.id.user_sign_agree_checkbox, "field 'cbAgree'");
        // This view is both stored as ivName1 and given a click listener, so it displays the
        // uploaded image and also opens the image picker.
        view = finder.findRequiredView(source, R.id.user_sign_name_image1, "field 'ivName1' and method 'click'");
        target.ivName1 = finder.castView(view, R.id.user_sign_name_image1, "field 'ivName1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_car_no, "field 'tvCarNo'");
        target.tvCarNo = finder.castView(view, R.id.tv_car_no, "field 'tvCarNo'");
        view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
        target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
        // The signature pad is stored so the activity can read its bitmap and clear it.
        view = finder.findRequiredView(source, R.id.signature_pad, "field 'mSignaturePad'");
        target.mSignaturePad = finder.castView(view, R.id.signature_pad, "field 'mSignaturePad'");
        // Commit is stored as a field, not only given a listener, because the activity enables and
        // disables it.
        view = finder.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'click'");
        target.btnCommit = finder.castView(view, R.id.commit_btn, "field 'btnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The back, bank-card row, clear and car row views get listeners only and are not kept as
        // fields.
        view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_bank_card, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_clear, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_car, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Clears the eleven stored fields; the six listeners are not removed from their views.
     */
    @Override public void unbind(T target) {
        target.tvStartingPointArea = null;
        target.tvStartingPointCity = null;
        target.tvUnitPrice = null;
        target.tvEndingPointArea = null;
        target.tvEndingPointCity = null;
        target.cbAgree = null;
        target.ivName1 = null;
        target.tvCarNo = null;
        target.tvCardName = null;
        target.mSignaturePad = null;
        target.btnCommit = null;
    }
}
