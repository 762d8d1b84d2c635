package com.ixtano.wuliu.activity.library.wheelview.adapter;

import android.content.Context;

/**
 * Gives WheelView the text of each item; the wheel draws the rows itself.
 */
public abstract class BaseWheelAdapter<T> {
    protected Context mContext;

    public BaseWheelAdapter(Context context) {
        mContext = context;
    }

    public abstract String getText(T item);
}
