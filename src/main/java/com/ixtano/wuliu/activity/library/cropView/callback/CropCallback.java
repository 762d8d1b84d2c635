package com.ixtano.wuliu.activity.library.cropView.callback;

import android.graphics.Bitmap;

/**
 * Told the cropped bitmap, or that cropping failed. Called on the main thread.
 */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError();
}
