package app.main;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImageHelper {

    public interface ImageDownloadCallback {
        void onSuccess(String path);

        void onFailed();
    }

    public boolean isLocalFile(String url) {
        return !UrlUtils.isHttpUrl(url) && new File(url).exists();
    }

    /**
     * Downloads the content's image into the share cache dir. That dir needs no storage permission,
     * so needPermission asks for none.
     */
    public void downloadImage(ShareContent2 content, ImageDownloadCallback callback, boolean needPermission) {
        download(content, content.getImageUrl(), "png", callback);
    }

    /**
     * Writes the bitmap as a PNG into the share cache dir; its path, or null on failure.
     */
    public String saveImage(Bitmap bitmap) {
        File file = new File(getShareDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Downloads url into the share cache dir through the module's image provider, reporting START and
     * then SUCCESS (with the path), FAILED or CANCELED (with the url) to the content's listener.
     */
    static void download(final ShareContent2 content, final String url, String defaultExtension,
                         final ImageDownloadCallback callback) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String fileName = "share_" + Integer.toHexString(url.hashCode()) + "."
                + (TextUtils.isEmpty(extension) ? defaultExtension : extension);
        final File file = new File(getShareDir(), fileName);
        reportStatus(content, DownloadStatus.START, url);
        ShareSdk.getComponents().getImageProvider().downloadFile(url, file.getParent(), fileName,
                new DownloadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess() {
                        reportStatus(content, DownloadStatus.SUCCESS, file.getAbsolutePath());
                        callback.onSuccess(file.getAbsolutePath());
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        reportStatus(content, DownloadStatus.FAILED, url);
                        callback.onFailed();
                    }

                    @Override
                    public void onCanceled() {
                        reportStatus(content, DownloadStatus.CANCELED, url);
                        callback.onFailed();
                    }
                });
    }

    private static void reportStatus(ShareContent2 content, DownloadStatus status, String urlOrPath) {
        ShareEventListener listener = content.getEventListener();
        if (listener != null) {
            listener.onDownloadStatus(status, urlOrPath, content);
        }
    }

    private static File getShareDir() {
        File dir = new File(ShareSdk.getApplication().getCacheDir(), "share");
        dir.mkdirs();
        return dir;
    }
}
