package app.main;

import java.io.File;

public class ShareVideoHelper {

    /**
     * Hands a local video back at once; downloads any other into the share cache dir first.
     */
    public void downloadVideo(ShareContent2 content, final VideoDownloadCallback callback) {
        String url = content.getVideoUrl();
        if (!UrlUtils.isHttpUrl(url) && new File(url).exists()) {
            callback.onSuccess(url);
            return;
        }
        ShareImageHelper.download(content, url, "mp4", new ShareImageHelper.ImageDownloadCallback() {
            @Override
            public void onSuccess(String path) {
                callback.onSuccess(path);
            }

            @Override
            public void onFailed() {
                callback.onFailed();
            }
        });
    }
}
