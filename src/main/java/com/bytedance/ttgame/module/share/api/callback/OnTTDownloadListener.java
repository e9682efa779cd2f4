/*
 * Callbacks for a download's start, progress, success, failure and cancellation.
 */
package com.bytedance.ttgame.module.share.api.callback;

public interface OnTTDownloadListener {
    void onStart();

    void onProgress(int progress);

    void onSuccessed();

    void onFailed(Throwable throwable);

    void onCanceled();
}
