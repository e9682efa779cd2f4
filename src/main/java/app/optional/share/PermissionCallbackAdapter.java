/*
 * Forwards permission results from the share module's TTRequestPermissionCallback to the app's
 * PermissionCallback, passing the denied permission name through unchanged; a null callback makes
 * both methods do nothing.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.callback.TTRequestPermissionCallback;

import app.main.PermissionCallback;

public class PermissionCallbackAdapter implements TTRequestPermissionCallback {

    private PermissionCallback callback;
    public PermissionCallbackAdapter(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGranted() {
        if (callback != null) {
            callback.onGranted();
        }
    }

    @Override
    public void onDenied(String permission) {
        if (callback != null) {
            callback.onDenied(permission);
        }
    }
}
