package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.ixtano.wuliu.activity.ui.base.BaseDialog;

/**
 * Explains that the location permission is missing. The confirm listener opens the app's
 * settings page.
 */
public class RequestPermissionDialog extends BaseDialog {

    public RequestPermissionDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callers' listeners only open the settings page, so the dialog closes after them.
        setConfirmContent("权限提示", "接单需要获取您的位置信息，请在设置中允许应用使用定位权限。", "去设置", true);
    }
}
