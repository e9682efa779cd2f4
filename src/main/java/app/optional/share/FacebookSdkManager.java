/*
 * Keeps the CallbackManager of the current Facebook share so that the activity result reaches it,
 * and initialises the Facebook SDK, once, with the app id from the share keys.
 */
package app.optional.share;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

import app.main.ShareSdk;

public class FacebookSdkManager {
    private static final FacebookSdkManager INSTANCE = new FacebookSdkManager();

    private CallbackManager mCallbackManager;

    public static FacebookSdkManager getInstance() {
        return INSTANCE;
    }

    public void register(CallbackManager callbackManager) {
        initFacebookSdk();
        mCallbackManager = callbackManager;
    }

    public CallbackManager getCallbackManager() {
        return mCallbackManager;
    }

    public void reset() {
        mCallbackManager = null;
    }

    static synchronized void initFacebookSdk() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(ShareSdk.getComponents().getKeysProvider().getShareKeys()
                    .optString("facebook_app_id"));
            FacebookSdk.sdkInitialize(ShareSdk.getApplication());
        }
    }
}
