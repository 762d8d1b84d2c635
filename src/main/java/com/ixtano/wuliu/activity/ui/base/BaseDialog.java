package com.ixtano.wuliu.activity.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.util.LayoutUtil;

/**
 * Dialog with a confirm listener. Subclasses call mConfirmClickListener from their confirm button;
 * the listener decides whether to dismiss.
 */
public class BaseDialog extends Dialog {

    protected Activity context;
    protected OnDialogClickListener mConfirmClickListener;

    public BaseDialog(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns this dialog so callers can chain show().
     */
    public BaseDialog setConfirmClickListener(OnDialogClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    /**
     * Shows the shared two-button layout: cancel cancels, commit hands this dialog to the confirm
     * listener and, with dismissOnConfirm, closes it after. Returns the cancel button.
     */
    protected View setConfirmContent(String title, String content, String commit, final boolean dismissOnConfirm) {
        View view = LayoutUtil.inflate(context, R.layout.dialog_confirm);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        ((TextView) view.findViewById(R.id.commit_btn)).setText(commit);
        view.findViewById(R.id.commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick(BaseDialog.this);
                }
                if (dismissOnConfirm) {
                    dismiss();
                }
            }
        });
        View btnCancel = view.findViewById(R.id.cancel_btn);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        return btnCancel;
    }

    public interface OnDialogClickListener {
        void onClick(BaseDialog dialog);
    }
}
