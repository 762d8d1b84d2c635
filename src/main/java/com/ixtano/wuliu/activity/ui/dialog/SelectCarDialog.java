/*
 * Dialog that lets a driver pick one of their cars from a three-row wheel. onCreate inflates the
 * layout, binds the views and fills the wheel with the car list given to the constructor. Cancel
 * closes the dialog, while commit hands the dialog to the confirm listener held by BaseDialog,
 * which can read the choice through getSelectedItem. Commit does not close the dialog by itself.
 */
package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;
import com.ixtano.wuliu.activity.library.wheelview.adapter.ArrayWheelAdapter;
import com.ixtano.wuliu.activity.library.wheelview.widget.WheelView;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.util.LayoutUtil;

import java.util.List;

public class SelectCarDialog extends BaseDialog {

    @Bind(R.id.child_wheelview)
    WheelView childWheelView;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Shown in the wheel in list order.
     */
    List<DriverCarEntity> cars;

    public SelectCarDialog(Activity context, List<DriverCarEntity> cars) {
        super(context);
        this.cars = cars;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutUtil.inflate(context, R.layout.dialog_select_cargo_type);
        setContentView(view);
        // Must run after setContentView and before init, which uses the bound views.
        ButterKnife.bind(this, view);

        init();

    }

    private void init() {
        tvTitle.setText("选择接单车辆");
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.WHITE;
        style.textColor = Color.BLACK;
        style.selectedTextSize = 16;
        style.textSize = 14;
        style.holoBorderColor = Color.parseColor("#d6d6d6");
        // dialog select color
        style.selectedTextColor = Color.parseColor("#FF5213");

        // Adapter, skin and wheel size are set before the data and selection, and the style is
        // applied last.
        childWheelView.setWheelAdapter(new ArrayWheelAdapter(context));
        childWheelView.setSkin(WheelView.Skin.Holo);
        childWheelView.setWheelSize(3);
        childWheelView.setWheelData(cars);
        // Preselects the first car in the list.
        childWheelView.setSelection(0);
        childWheelView.setStyle(style);
    }

    @OnClick({R.id.cancel_btn, R.id.commit_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                cancel();
                break;
            case R.id.commit_btn:
                // Without a confirm listener, commit does nothing and the dialog stays open.
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick(this);
                }
                break;
        }
    }


    /**
     * The cast holds because the wheel was filled only with DriverCarEntity items from cars.
     */
    public DriverCarEntity getSelectedItem() {
        return (DriverCarEntity) childWheelView.getSelectionItem();
    }
}
