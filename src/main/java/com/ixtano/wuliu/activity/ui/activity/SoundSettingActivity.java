/*
 * Loads both switches from the SystemSp singleton before attaching the listener, so restoring the
 * saved state neither writes it back nor asks for a permission. onCheckedChanged tells the two
 * boxes apart by id, updates the matching field and then persists the whole SystemSp. The
 * permission result handler reaches back to cbCall, which is why that box alone is kept as a
 * field.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.sp.SystemSp;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;

/**
 * Switches for the push sound (SystemSp.isSoundOpen, read by JPushReceiver) and hands-free
 * dialing (SystemSp.isCallRequest). Each change is saved at once. Hands-free dialing needs the
 * CALL_PHONE permission, asked for with code 5 as MainActivity does; a refusal turns it off again.
 */
public class SoundSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CheckBox cbCall;

    @Override
    public int getContentLayout() {
        return R.layout.activity_sound_setting;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        CheckBox cbSound = (CheckBox) findViewById(R.id.cb_sound);
        cbCall = (CheckBox) findViewById(R.id.cb_call);
        cbSound.setChecked(SystemSp.sharedInstance().isSoundOpen);
        cbCall.setChecked(SystemSp.sharedInstance().isCallRequest);
        cbSound.setOnCheckedChangeListener(this);
        cbCall.setOnCheckedChangeListener(this);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any box other than cb_sound is treated as the call switch; only these two boxes get this
        // listener.
        if (buttonView.getId() == R.id.cb_sound) {
            SystemSp.sharedInstance().isSoundOpen = isChecked;
        } else {
            SystemSp.sharedInstance().isCallRequest = isChecked;
            // The permission is asked for only when switching on without it already granted;
            // switching off never prompts.
            if (isChecked && ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 5);
            }
        }
        // Runs for both boxes, including the unchecking after a refused permission, which
        // re-enters this method with isChecked false.
        SystemSp.sharedInstance().saveToPreference();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as a refusal.
        if (requestCode == 5 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // Unchecking saves the switch as off.
            cbCall.setChecked(false);
        }
    }
}
