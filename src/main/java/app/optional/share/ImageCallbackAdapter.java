/*
 * Relays image-load results from the share module's TTGetImageCallback to the app's ImageCallback,
 * passing the Bitmap through on success; a null wrapped callback makes both calls do nothing.
 */
package app.optional.share;

import android.graphics.Bitmap;

import com.bytedance.ttgame.module.share.api.callback.TTGetImageCallback;

import app.main.ImageCallback;

public class ImageCallbackAdapter implements TTGetImageCallback {
    private ImageCallback callback;

    public ImageCallbackAdapter(ImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (callback != null) {
            callback.onSuccess(bitmap);
        }
    }

    @Override
    public void onFailed() {
        if (callback != null) {
            callback.onFailed();
        }
    }
}
