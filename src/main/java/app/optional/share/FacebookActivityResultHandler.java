/*
 * Forwards activity results to the callback manager held by FacebookSdkManager so a pending share
 * dialog callback can fire, and does nothing while no manager is registered.
 */
package app.optional.share;

import android.content.Intent;

import com.facebook.CallbackManager;

import app.main.ActivityResultHandler;

public class FacebookActivityResultHandler implements ActivityResultHandler {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManager callbackManager = FacebookSdkManager.getInstance().getCallbackManager();
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
