/*
 * Receives a downloaded video's local path, or a failure.
 */
package app.main;

public interface VideoDownloadCallback {
    void onSuccess(String path);

    void onFailed();
}
