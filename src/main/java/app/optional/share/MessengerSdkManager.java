/*
 * Keeps the CallbackManager of the current Messenger share so that the activity result reaches it;
 * registering initialises the Facebook SDK first, as Facebook shares do.
 */
package app.optional.share;

import com.facebook.CallbackManager;

public class MessengerSdkManager {
    private static final MessengerSdkManager INSTANCE = new MessengerSdkManager();

    private CallbackManager mCallbackManager;

    public static MessengerSdkManager getInstance() {
        return INSTANCE;
    }

    public void register(CallbackManager callbackManager) {
        FacebookSdkManager.initFacebookSdk();
        mCallbackManager = callbackManager;
    }

    public CallbackManager getCallbackManager() {
        return mCallbackManager;
    }

    public void reset() {
        mCallbackManager = null;
    }
}
