/*
 * Forwards activity results to the callback manager held by MessengerSdkManager so a pending
 * message dialog callback can fire, and does nothing while no manager is registered.
 */
package app.optional.share;

import android.content.Intent;

import com.facebook.CallbackManager;

import app.main.ActivityResultHandler;

public class MessengerActivityResultHandler implements ActivityResultHandler {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManager callbackManager = MessengerSdkManager.getInstance().getCallbackManager();
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
