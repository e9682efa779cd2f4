/*
 * Receives the loaded Bitmap on success, or a failure notice that carries no detail.
 */
package com.bytedance.ttgame.module.share.api.callback;

import android.graphics.Bitmap;

public interface TTGetImageCallback {
    void onSuccess(Bitmap bitmap);

    void onFailed();
}
