/*
 * Picks a wheel's background drawable by skin: Common and Holo get drawables sized from wheelSize
 * and itemH, while any other skin gets a WheelDrawable built from width, height and style alone.
 */
package com.ixtano.wuliu.activity.library.wheelview.graphics;

import android.graphics.drawable.Drawable;

import com.ixtano.wuliu.activity.library.wheelview.widget.WheelView;

public class DrawableFactory {
    public static Drawable createDrawable(WheelView.Skin skin, int width, int height,
            WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        return skin.equals(WheelView.Skin.Common) ? new CommonDrawable(width, height, style,
                wheelSize, itemH) : skin.equals(WheelView.Skin.Holo) ? new HoloDrawable(
                width, height, style, wheelSize, itemH) : new WheelDrawable(width,
                height, style);
    }
}
