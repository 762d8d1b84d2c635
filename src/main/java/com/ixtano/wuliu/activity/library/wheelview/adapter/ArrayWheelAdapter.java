/*
 * Works for any item type; a null item becomes the text "null" through String.valueOf.
 */
package com.ixtano.wuliu.activity.library.wheelview.adapter;

import android.content.Context;

/**
 * Shows each item as String.valueOf(item).
 */
public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {

    public ArrayWheelAdapter(Context context) {
        super(context);
    }

    @Override
    public String getText(T item) {
        return String.valueOf(item);
    }
}
