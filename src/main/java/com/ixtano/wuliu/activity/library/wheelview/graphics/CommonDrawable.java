/*
 * Paints the plain background, then one translucent band over the middle row. mTop is the top of
 * that row: with wheelSize 5 and 120 px rows it is 2 × 120 = 240 px.
 */
package com.ixtano.wuliu.activity.library.wheelview.graphics;

import android.graphics.Canvas;

import com.ixtano.wuliu.activity.library.wheelview.widget.WheelView;

/**
 * Background with the middle (selected) row on a light grey band.
 */
public class CommonDrawable extends WheelDrawable {
    private final int mTop;
    private final int mItemH;

    public CommonDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize,
                          int itemH) {
        super(width, height, style);
        mTop = itemH * (wheelSize / 2);
        mItemH = itemH;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawRect(0, mTop, mWidth, mTop + mItemH, paint(0x14000000));
    }
}
