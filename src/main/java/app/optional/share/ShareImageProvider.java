/*
 * Forwards image loads and file downloads to the DefaultImageLoader given at construction,
 * wrapping each caller's callback in a new ImageCallbackAdapter or DownloadCallbackAdapter before
 * handing it on.
 */
package app.optional.share;

import app.main.DownloadCallback;
import app.main.ImageCallback;

public class ShareImageProvider {
    private final DefaultImageLoader mLoader;

    public ShareImageProvider(DefaultImageLoader loader) {
        mLoader = loader;
    }

    public void loadImage(String url, ImageCallback callback) {
        mLoader.loadImage(url, new ImageCallbackAdapter(callback));
    }

    public void downloadFile(String url, String dirPath, String fileName, DownloadCallback callback) {
        mLoader.downloadFile(url, dirPath, fileName, new DownloadCallbackAdapter(callback));
    }
}
