/*
 * Shows a list in a three-row wheel picker with a title, a cancel button and a confirm button.
 * Cancel closes the dialog, and confirm hands control to the caller's listener. The caller then
 * reads the choice through getSelectedItem, which works only after onCreate has built the wheel.
 */
package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.library.wheelview.adapter.ArrayWheelAdapter;
import com.ixtano.wuliu.activity.library.wheelview.widget.WheelView;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.util.LayoutUtil;

import java.util.List;

/**
 * Wheel picker over any list, shown with each item's toString. Like SelectCarDialog, confirm only
 * calls mConfirmClickListener, which reads getSelectedItem and closes the dialog.
 */
public class SelectItemDialog<T> extends BaseDialog implements View.OnClickListener {

    private WheelView childWheelView;
    private List<T> items;
    private String title;

    public SelectItemDialog(Activity context, List<T> items, String title) {
        super(context);
        this.items = items;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Reuses the cargo-type layout, which must provide tv_title, cancel_btn, commit_btn and
        // child_wheelview.
        View view = LayoutUtil.inflate(context, R.layout.dialog_select_cargo_type);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.commit_btn).setOnClickListener(this);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.WHITE;
        style.textColor = Color.BLACK;
        style.selectedTextSize = 16;
        style.textSize = 14;
        style.holoBorderColor = Color.parseColor("#d6d6d6");
        style.selectedTextColor = Color.parseColor("#FF5213");

        childWheelView = (WheelView) view.findViewById(R.id.child_wheelview);
        childWheelView.setWheelAdapter(new ArrayWheelAdapter(context));
        childWheelView.setSkin(WheelView.Skin.Holo);
        childWheelView.setWheelSize(3);
        childWheelView.setWheelData(items);
        // Starts at index 0, so confirming without scrolling selects the first item.
        childWheelView.setSelection(0);
        childWheelView.setStyle(style);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn) {
            cancel();
        } else if (mConfirmClickListener != null) {
            mConfirmClickListener.onClick(this);
        }
    }

    /**
     * The cast to T is erased and never checked here, so a wrong T fails only where the caller
     * uses the result.
     */
    @SuppressWarnings("unchecked")
    public T getSelectedItem() {
        return (T) childWheelView.getSelectionItem();
    }
}
