package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.util.LayoutUtil;

/**
 * Offers the new app version. With is_force 1 the update cannot be skipped: the cancel button is
 * hidden and back does not close the dialog. The confirm listener dismisses it and starts the
 * download.
 */
public class UpdateVersionDialog extends BaseDialog implements View.OnClickListener {

    private int isForce;

    public UpdateVersionDialog(Activity context, int isForce) {
        super(context);
        this.isForce = isForce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutUtil.inflate(context, R.layout.dialog_confirm);
        setContentView(view);
        setCancelable(isForce != 1);
        ((TextView) view.findViewById(R.id.tv_title)).setText("发现新版本");
        ((TextView) view.findViewById(R.id.tv_content)).setText(isForce == 1 ? "当前版本已停止使用，请更新后继续使用。" : "有新版本可以更新，是否现在更新？");
        ((TextView) view.findViewById(R.id.commit_btn)).setText("立即更新");
        View btnCancel = view.findViewById(R.id.cancel_btn);
        btnCancel.setVisibility(isForce == 1 ? View.GONE : View.VISIBLE);
        btnCancel.setOnClickListener(this);
        view.findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn) {
            cancel();
        } else if (mConfirmClickListener != null) {
            mConfirmClickListener.onClick(this);
        }
    }
}
