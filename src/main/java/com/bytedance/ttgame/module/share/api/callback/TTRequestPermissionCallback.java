/*
 * Outcome of a permission request: granted, or denied with the permission string.
 */
package com.bytedance.ttgame.module.share.api.callback;

public interface TTRequestPermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
