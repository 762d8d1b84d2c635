/*
 * Wires the area-picker layout to SelectAreaActivity: bind fills the three wheel fields, the
 * location row and its label from views found by id. It routes clicks on the location row and on
 * the commit and back buttons through debounced listeners to target.click. unbind nulls the five
 * view fields but leaves the listeners attached.
 */
package com.ixtano.wuliu.activity.ui.activity.selectType;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.library.wheelview.widget.WheelView;

/**
 * SelectAreaActivity的ViewBinder
 */
public class SelectAreaActivity$$ViewBinder<T extends SelectAreaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_wheelview, "field 'mainWheelView'");
        target.mainWheelView = finder.castView(view, R.id.main_wheelview, "field 'mainWheelView'");
        view = finder.findRequiredView(source, R.id.sub_wheelview, "field 'subWheelView'");
        target.subWheelView = finder.castView(view, R.id.sub_wheelview, "field 'subWheelView'");
        view = finder.findRequiredView(source, R.id.child_wheelview, "field 'childWheelView'");
        target.childWheelView = finder.castView(view, R.id.child_wheelview, "field 'childWheelView'");
        // ll_gps is both a bound field and a click target, so one lookup fills llGps and then
        // receives the listener; the description names both uses for the missing-view error.
        view = finder.findRequiredView(source, R.id.ll_gps, "field 'llGps' and method 'click'");
        target.llGps = finder.castView(view, R.id.ll_gps, "field 'llGps'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_gps, "field 'tvGps'");
        target.tvGps = finder.castView(view, R.id.tv_gps, "field 'tvGps'");
        // commit_btn and back_btn have no field, so only their listeners are set.
        view = finder.findRequiredView(source, R.id.commit_btn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listeners set in bind still hold target.
        target.mainWheelView = null;
        target.subWheelView = null;
        target.childWheelView = null;
        target.llGps = null;
        target.tvGps = null;
    }
}
