package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.ixtano.wuliu.activity.ui.base.BaseDialog;

/**
 * Tells the driver that no bank card is bound yet. The confirm listener opens the card list.
 */
public class AddBankCardDialog extends BaseDialog {

    public AddBankCardDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's listener only opens the card list, so the dialog closes after it.
        setConfirmContent("提示", "您还没有可用的银行卡，请先添加银行卡。", "去添加", true);
    }
}
