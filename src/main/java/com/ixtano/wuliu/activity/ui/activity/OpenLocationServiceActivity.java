/*
 * A CheckBox is bound to the persisted location flag. Every change is saved at once, then it
 * either starts KeepService, after asking for location permission if needed, or stops the trace
 * through the application object.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.app.service.KeepService;
import com.ixtano.wuliu.activity.db.sp.SystemSp;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;

/**
 * Switch for the location service (SystemSp.isLocationOpened). Turning it on asks for the
 * location permission when missing and lets KeepService resume the trace; turning it off stops
 * the trace.
 */
public class OpenLocationServiceActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_open_location_service;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        CheckBox cbLocation = (CheckBox) findViewById(R.id.cb_location);
        // The initial state is set before the listener is attached, so opening the screen neither
        // saves the flag nor starts or stops anything.
        cbLocation.setChecked(SystemSp.sharedInstance().isLocationOpened);
        cbLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SystemSp.sharedInstance().isLocationOpened = isChecked;
                // The flag is written to preferences before acting, so it holds the user's choice
                // even if the permission is later denied.
                SystemSp.sharedInstance().saveToPreference();
                if (isChecked) {
                    // Only the fine permission is checked, but both fine and coarse are requested.
                    // Request code 1 is not handled in this class.
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                    }
                    // The service is started right after the permission request without waiting
                    // for the answer, and also when the permission was already granted.
                    startService(new Intent(mActivity, KeepService.class));
                } else {
                    // Turning the switch off does not stop KeepService here. It only calls
                    // stopTrace on the application.
                    MyApplication.getInstance().stopTrace();
                }
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
