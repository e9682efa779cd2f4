/*
 * Remembers the activity a share started from and reads named channel keys from the components'
 * keys provider. Each getter reads the provider's JSON afresh.
 */
package app.main;

import android.app.Activity;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The activity the last share started from, and the channel keys of the share keys JSON.
 */
public class ShareSdkManager {
    private static final ShareSdkManager INSTANCE = new ShareSdkManager();

    /**
     * Weak, so the manager does not keep a finished activity alive; the getter then returns null.
     */
    private WeakReference<Activity> currentActivity;

    public static ShareSdkManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public String getPageId() {
        return getKey("facebook_page_id");
    }

    public String getTikTokClientKey() {
        return getKey("tiktok_client_key");
    }

    public String getTwitterKey() {
        return getKey("twitter_key");
    }

    public String getTwitterSecret() {
        return getKey("twitter_secret");
    }

    private String getKey(String name) {
        ShareComponents components = ShareSdk.getComponents();
        if (components == null || components.getKeysProvider() == null) {
            return null;
        }
        JSONObject keys = components.getKeysProvider().getShareKeys();
        // A missing key, missing components or a missing supplier gives null; a non-string value
        // comes back as its string form.
        return keys == null ? null : keys.optString(name, null);
    }
}
