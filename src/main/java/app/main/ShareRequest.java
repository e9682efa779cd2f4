/*
 * Holds the inputs of a direct share, filled by its builder and read by ShareSdk.launch. Only the
 * activity, the content and the callback have getters; the other fields are stored and not read
 * here.
 */
package app.main;

import android.app.Activity;

import org.json.JSONObject;

/**
 * A direct share: the content, the activity it starts from and the callback asked before it.
 * The share-info fields are carried as given; no server is asked for share info.
 */
public class ShareRequest {
    private final Activity activity;
    /**
     * Stored only: like panelId, resourceId, disableGetShareInfo, extras and forceUpdate, nothing
     * in this class reads it.
     */
    private String requestData;
    private String panelId;
    private String resourceId;
    private ShareContent2 shareContent;
    private boolean disableGetShareInfo;
    private JSONObject extras;
    private boolean forceUpdate;
    /**
     * Optional: launch skips the interception checks when it is null.
     */
    private ShareCallback listener;

    private ShareRequest(Activity activity) {
        this.activity = activity;
    }

    Activity getActivity() {
        return activity;
    }

    /**
     * launch and share read the content without a null check, so set it before launching.
     */
    ShareContent2 getShareContent() {
        return shareContent;
    }

    ShareCallback getListener() {
        return listener;
    }

    /**
     * build returns the request it wrote into, not a copy, so setter calls after build still
     * change that request.
     */
    public static class Builder {
        private final ShareRequest request;

        public Builder(Activity activity) {
            request = new ShareRequest(activity);
        }

        public Builder requestData(String requestData) {
            request.requestData = requestData;
            return this;
        }

        public Builder panelId(String panelId) {
            request.panelId = panelId;
            return this;
        }

        public Builder resourceId(String resourceId) {
            request.resourceId = resourceId;
            return this;
        }

        public Builder shareContent(ShareContent2 shareContent) {
            request.shareContent = shareContent;
            return this;
        }

        public Builder disableGetShareInfo(boolean disableGetShareInfo) {
            request.disableGetShareInfo = disableGetShareInfo;
            return this;
        }

        public Builder extras(JSONObject extras) {
            request.extras = extras;
            return this;
        }

        public Builder forceUpdate(boolean forceUpdate) {
            request.forceUpdate = forceUpdate;
            return this;
        }

        public Builder listener(ShareCallback listener) {
            request.listener = listener;
            return this;
        }

        public ShareRequest build() {
            return request;
        }
    }
}
