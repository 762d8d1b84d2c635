package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.ixtano.wuliu.activity.ui.base.BaseDialog;

/**
 * Asks the driver to finish identity verification. The confirm listener opens the verification
 * screens and dismisses the dialog itself.
 */
public class ConfirmVerifyDialog extends BaseDialog {

    public ConfirmVerifyDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfirmContent("认证提示", "您还未通过司机认证，认证通过后才能接单。", "去认证", false);
    }
}
