/*
 * Shows one fuel grade at a station, with its price and a crossed-out market price. A tap on pay
 * selects that grade by posting the entity on the default EventBus.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.model.OilStationPriceEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;

import de.greenrobot.event.EventBus;

/**
 * Function：油站油价列表
 */
public class OilPriceListHolder extends BaseHolder<OilStationPriceEntity> {

    @Bind(R.id.tv_price_title)
    TextView tvName;
    @Bind(R.id.tv_price_now)
    TextView tvPriceNow;
    @Bind(R.id.tv_price_old)
    TextView tvPriceOld;
    @Bind(R.id.btn_pay)
    TextView btnPay;

    public OilPriceListHolder(View itemView) {
        super(itemView);
    }


    /***
     * mType 为 "1" 时支付按钮可用
     */
    @Override
    public void setData(final OilStationPriceEntity mData, Object mType) {
        super.setData(mData);

        tvName.setText(mData.modeStr);
        tvPriceNow.setText("￥" + mData.price);
        tvPriceOld.setText("￥" + mData.marketPrice);
        tvPriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加横线
        btnPay.setEnabled(mType.equals("1"));

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any subscriber on the default bus that accepts OilStationPriceEntity receives
                // the chosen price. A disabled view does not perform clicks, so this runs only for
                // rows bound with mType "1".
                EventBus.getDefault().post(mData);  //发送当前选择的油价
            }
        });
    }
}
