/*
 * Paints the plain background, then thin bars along the top and bottom edges of the middle row.
 */
package com.ixtano.wuliu.activity.library.wheelview.graphics;

import android.graphics.Canvas;

import com.ixtano.wuliu.activity.library.wheelview.widget.WheelView;

/**
 * Background with two lines in holoBorderColor above and below the middle (selected) row.
 */
public class HoloDrawable extends WheelDrawable {
    private final int mTop;
    private final int mItemH;

    public HoloDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize,
                        int itemH) {
        super(width, height, style);
        mTop = itemH * (wheelSize / 2);
        mItemH = itemH;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Bar thickness follows row height: 120 px rows give 3 px bars, and rows under 80 px get
        // the 1 px minimum.
        int line = Math.max(1, mItemH / 40);
        canvas.drawRect(0, mTop, mWidth, mTop + line, paint(mStyle.holoBorderColor));
        // Reuses mPaint as paint() left it just above, so both bars share the border colour.
        canvas.drawRect(0, mTop + mItemH - line, mWidth, mTop + mItemH, mPaint);
    }
}
