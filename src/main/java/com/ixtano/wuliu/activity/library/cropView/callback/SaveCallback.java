package com.ixtano.wuliu.activity.library.cropView.callback;

import android.net.Uri;

/**
 * Told where the cropped image was saved, or that saving failed. Called on the main thread.
 */
public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}
