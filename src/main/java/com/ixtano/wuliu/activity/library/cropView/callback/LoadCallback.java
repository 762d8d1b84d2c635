package com.ixtano.wuliu.activity.library.cropView.callback;

/**
 * Told whether the image could be loaded. Called on the main thread.
 */
public interface LoadCallback {
    void onSuccess();

    void onError();
}
