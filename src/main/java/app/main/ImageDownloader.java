package app.main;

import android.graphics.Bitmap;

public class ImageDownloader {

    /**
     * The content's Bitmap, or the one its image url loads through the module's image provider.
     */
    public void download(ShareContent2 content, final ImageDownloadCallback callback) {
        if (content.getImage() != null) {
            callback.onBitmapLoaded(content.getImage());
            return;
        }
        ShareSdk.getComponents().getImageProvider().loadImage(content.getImageUrl(), new ImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                callback.onBitmapLoaded(bitmap);
            }

            @Override
            public void onFailed() {
                callback.onLoadFailed();
            }
        });
    }
}
