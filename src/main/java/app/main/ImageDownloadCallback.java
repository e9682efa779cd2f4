/*
 * What ImageDownloader reports back: the loaded Bitmap, or a failure.
 */
package app.main;

import android.graphics.Bitmap;

public interface ImageDownloadCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();
}
