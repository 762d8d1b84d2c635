package com.ixtano.wuliu.activity.ui.base;

import android.app.Activity;
import android.app.Dialog;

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

    public interface OnDialogClickListener {
        void onClick(BaseDialog dialog);
    }
}
