/*
 * Progress callback for one file download, as ShareImageHelper gives to the image provider.
 */
package app.main;

public interface DownloadCallback {
    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onFailed(Throwable throwable);

    void onCanceled();
}
