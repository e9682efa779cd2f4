/*
 * Stand-in for Snap Creative Kit's utilities, which cannot be had here.
 */
package com.snapchat.kit.sdk.util;

import android.content.pm.PackageManager;

public final class SnapUtils {

    private SnapUtils() {
    }

    public static boolean isSnapchatInstalled(PackageManager pm, String packageName) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
