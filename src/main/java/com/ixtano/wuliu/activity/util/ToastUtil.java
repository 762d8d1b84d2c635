package com.ixtano.wuliu.activity.util;

import android.widget.Toast;

import com.ixtano.wuliu.activity.app.MyApplication;

/**
 * Short toasts on the application context, so they outlive the screen that shows them.
 */
public class ToastUtil {

    public static void showToast(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
