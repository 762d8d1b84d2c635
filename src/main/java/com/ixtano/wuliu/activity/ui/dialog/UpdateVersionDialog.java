package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixtano.wuliu.activity.ui.base.BaseDialog;

/**
 * Offers the new app version. With is_force 1 the update cannot be skipped: the cancel button is
 * hidden and back does not close the dialog. The confirm listener dismisses it and starts the
 * download.
 */
public class UpdateVersionDialog extends BaseDialog {

    private int isForce;

    public UpdateVersionDialog(Activity context, int isForce) {
        super(context);
        this.isForce = isForce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(isForce != 1);
        View btnCancel = setConfirmContent("发现新版本", isForce == 1 ? "当前版本已停止使用，请更新后继续使用。" : "有新版本可以更新，是否现在更新？", "立即更新", false);
        btnCancel.setVisibility(isForce == 1 ? View.GONE : View.VISIBLE);
    }
}
