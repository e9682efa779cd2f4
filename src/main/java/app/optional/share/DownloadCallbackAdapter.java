/*
 * Forwards download lifecycle events from the share module's OnTTDownloadListener to the app's
 * DownloadCallback, one call per event, with onSuccessed mapped to onSuccess. Each method checks
 * the wrapped callback for null first, so a null callback turns every event into a no-op.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener;

import app.main.DownloadCallback;

public class DownloadCallbackAdapter implements OnTTDownloadListener {
    /**
     * Set once in the constructor and may be null, which every forwarding method tolerates.
     */
    private DownloadCallback callback;

    public DownloadCallbackAdapter(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    public void onSuccessed() {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        if (callback != null) {
            callback.onFailed(throwable);
        }
    }

    @Override
    public void onCanceled() {
        if (callback != null) {
            callback.onCanceled();
        }
    }
}
