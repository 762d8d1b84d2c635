/*
 * Fills one row of a vehicle list from a DriverCarEntity. The row shows the plate, a " | "-joined
 * spec line, a review-status badge, a badge for whether orders may be taken, the add time and a
 * default-vehicle radio button. Clicks on the radio and on the delete icon post a DriverCarEvent
 * with code 0 or 1 and the row's entity on the default EventBus, so whichever subscriber receives
 * that event acts on it. A click anywhere on the row opens VerifyDriverDetail2Activity with the
 * entity attached.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;
import com.ixtano.wuliu.activity.db.eventbus.DriverCarEvent;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail2Activity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;

import de.greenrobot.event.EventBus;

public class CarItemHolder extends BaseHolder<DriverCarEntity> {

    @Bind(R.id.tv_car_no)
    TextView tvCarNo;

    @Bind(R.id.tv_car_info)
    TextView tvCarInfo;

    @Bind(R.id.tv_car_status)
    TextView tvCarStatus;

    @Bind(R.id.tv_recieve_able)
    TextView tvRecieveAble;

    @Bind(R.id.tv_create_dt)
    TextView tvCreateDt;

    @Bind(R.id.radio)
    RadioButton radio;

    @Bind(R.id.btn_delete)
    ImageView btnDelete;

    public CarItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final DriverCarEntity mData) {
        super.setData(mData);

        tvCarNo.setText(mData.carNo);

        // Each of the four parts falls back to the placeholder text when it is null or empty. For
        // example, shape "A", an empty tonnage, length "9.6" and a null outYears give "A | 未知 |
        // 9.6 | 未知".
        tvCarInfo.setText((StringUtil.isNullOrEmpty(mData.carShape) ? "未知" : mData.carShape)
                + " | " + (StringUtil.isNullOrEmpty(mData.tonnage) ? "未知" : mData.tonnage) +
                " | " + (StringUtil.isNullOrEmpty(mData.carLength) ? "未知" : mData.carLength) +
                " | " + (StringUtil.isNullOrEmpty(mData.outYears) ? "未知" : mData.outYears));

        // Statuses 0 and 2 share the in-review badge, 1 is certified and -1 is returned. Any other
        // value matches no branch and leaves the badge text, background and colour as the view
        // last had them.
        if (mData.status == 0
                || mData.status == 2) {
            tvCarStatus.setText("审核中");
            tvCarStatus.setBackgroundResource(R.drawable.user_demand_list_status_bg2);
            tvCarStatus.setTextColor(LayoutUtil.getColor(R.color.orange_ff));
        } else if (mData.status == 1) {
            tvCarStatus.setText("已认证");
            tvCarStatus.setBackgroundResource(R.drawable.user_demand_list_status_bg1);
            tvCarStatus.setTextColor(LayoutUtil.getColor(R.color.green_69));
        } else if (mData.status == -1) {
            tvCarStatus.setText("已打回");
            tvCarStatus.setBackgroundResource(R.drawable.user_demand_list_status_bg3);
            tvCarStatus.setTextColor(LayoutUtil.getColor(R.color.red_ff));
        }

        // This check is separate from the badge above. Status 2 shows the in-review badge yet
        // still allows orders, while 0 and -1 both fall into the not-allowed branch.
        if (mData.status == 2 || mData.status == 1) {
            tvRecieveAble.setText("允许司机接单");
            tvRecieveAble.setTextColor(LayoutUtil.getColor(R.color.blue_19));
            tvRecieveAble.setBackgroundResource(R.drawable.user_demand_list_status_bg4);
        } else {
            tvRecieveAble.setText("不允许司机接单");
            tvRecieveAble.setTextColor(LayoutUtil.getColor(R.color.red_ff));
            tvRecieveAble.setBackgroundResource(R.drawable.user_demand_list_status_bg3);
        }

        tvCreateDt.setText("添加时间：" + mData.createDt);
        // The radio is checked only when isDefault is exactly 1; any other value leaves it
        // unchecked.
        radio.setChecked(mData.isDefault == 1);

        // The listeners are replaced on every setData call, and each one captures the final mData
        // parameter. A reused holder therefore always acts on the entity it was last bound to.
        radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 marks a radio click; subscribers tell it apart from the delete code 1 by
                // this first argument.
                EventBus.getDefault().post(new DriverCarEvent(0, mData));
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 marks a delete request for this row's entity.
                EventBus.getDefault().post(new DriverCarEvent(1, mData));
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newpage = new Intent(mContext, VerifyDriverDetail2Activity.class);
                Bundle bundle = new Bundle();
                // The whole entity travels as a Serializable extra under the key "driverCar", so
                // DriverCarEntity must stay serializable.
                bundle.putSerializable("driverCar", mData);
                newpage.putExtras(bundle);
                mContext.startActivity(newpage);
            }
        });
    }
}
