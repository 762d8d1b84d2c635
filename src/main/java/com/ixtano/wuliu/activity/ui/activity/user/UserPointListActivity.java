package com.ixtano.wuliu.activity.ui.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.ui.activity.oil.OilTotalListActivity;

/**
 * Points records: the account statement screen (OilTotalListActivity) on account type 2, the
 * points account that UserPointMenuActivity recharges.
 */
public class UserPointListActivity extends OilTotalListActivity {

    @Override
    public void getIntentValue() {
        getIntent().putExtra("type", 2);
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        super.bindView(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("积分明细");
    }
}
