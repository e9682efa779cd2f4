/*
 * Result of loading one Bitmap through the image provider, as ImageDownloader uses it.
 */
package app.main;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onSuccess(Bitmap bitmap);

    void onFailed();
}
