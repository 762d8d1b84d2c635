package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.util.LayoutUtil;

/**
 * Asks the driver to finish identity verification. The confirm listener opens the verification
 * screens and dismisses the dialog itself.
 */
public class ConfirmVerifyDialog extends BaseDialog implements View.OnClickListener {

    public ConfirmVerifyDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutUtil.inflate(context, R.layout.dialog_confirm);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText("认证提示");
        ((TextView) view.findViewById(R.id.tv_content)).setText("您还未通过司机认证，认证通过后才能接单。");
        ((TextView) view.findViewById(R.id.commit_btn)).setText("去认证");
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn) {
            cancel();
        } else {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            }
        }
    }
}
