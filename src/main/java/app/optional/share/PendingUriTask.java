/*
 * A launch uri waiting in PendingTaskDispatcher, with whether the clipboard is cleared when it is
 * recorded and the app-link callback that resolves it (null for a uri that is only recorded).
 */
package app.optional.share;

import android.net.Uri;

import com.bytedance.ug.sdk.deeplink.CallBackForAppLink;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

public class PendingUriTask {
    private final Uri mUri;
    private final boolean mClearClipboard;
    private final CallBackForAppLink mCallBack;

    public PendingUriTask(Uri uri, boolean isClearClipboard, CallBackForAppLink callBack) {
        mUri = uri;
        mClearClipboard = isClearClipboard;
        mCallBack = callBack;
    }

    Uri getUri() {
        return mUri;
    }

    /**
     * Records the uri, or, with a callback, resolves its scheme by the redirect lookup.
     */
    void run() {
        if (mCallBack != null) {
            DeepLinkApi.doRequestForSchema(mUri, mCallBack, System.currentTimeMillis());
        } else {
            DeepLinkApi.setCallUri(mUri, mClearClipboard);
        }
    }
}
