package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.util.LayoutUtil;

/**
 * Tells the driver that no bank card is bound yet. The confirm listener opens the card list.
 */
public class AddBankCardDialog extends BaseDialog implements View.OnClickListener {

    public AddBankCardDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutUtil.inflate(context, R.layout.dialog_confirm);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText("提示");
        ((TextView) view.findViewById(R.id.tv_content)).setText("您还没有可用的银行卡，请先添加银行卡。");
        ((TextView) view.findViewById(R.id.commit_btn)).setText("去添加");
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
            // The caller's listener only opens the card list, so the dialog closes here.
            dismiss();
        }
    }
}
