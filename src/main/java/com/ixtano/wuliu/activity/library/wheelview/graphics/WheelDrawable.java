/*
 * Fills its fixed width × height with the style's background colour. It gives subclasses paint(),
 * which colours the single shared Paint and applies the drawable's alpha. Subclasses draw on top
 * after calling super.draw.
 */
package com.ixtano.wuliu.activity.library.wheelview.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.ixtano.wuliu.activity.library.wheelview.widget.WheelView;

/**
 * Wheel background: the style's background colour over the whole wheel.
 */
public class WheelDrawable extends Drawable {
    protected final int mWidth;
    protected final int mHeight;
    protected final WheelView.WheelViewStyle mStyle;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mAlpha = 255;

    public WheelDrawable(int width, int height, WheelView.WheelViewStyle style) {
        mWidth = width;
        mHeight = height;
        mStyle = style;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(0, 0, mWidth, mHeight, paint(mStyle.backgroundColor));
    }

    protected Paint paint(int color) {
        mPaint.setColor(color);
        // Scales the colour's own alpha by the drawable alpha: alpha 200 after setAlpha(128) gives
        // 200 × 128 / 255 = 100 in integer arithmetic.
        mPaint.setAlpha(Color.alpha(color) * mAlpha / 255);
        return mPaint;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter sits on the shared Paint, so it applies to every rectangle drawn.
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
