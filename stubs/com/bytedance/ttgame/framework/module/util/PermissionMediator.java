/*
 * Stand-in for the game SDK host's permission-result dispatcher, which cannot be had here. It
 * keeps the last dispatch for a run to read.
 */
package com.bytedance.ttgame.framework.module.util;

import android.app.Activity;

public final class PermissionMediator {

    private static Activity sLastActivity;
    private static int sLastRequestCode;
    private static String[] sLastPermissions;
    private static int[] sLastGrantResults;

    private PermissionMediator() {
    }

    public static void dispatchPermissionResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        sLastActivity = activity;
        sLastRequestCode = requestCode;
        sLastPermissions = permissions;
        sLastGrantResults = grantResults;
    }

    public static Activity getLastActivity() {
        return sLastActivity;
    }

    public static int getLastRequestCode() {
        return sLastRequestCode;
    }

    public static String[] getLastPermissions() {
        return sLastPermissions;
    }

    public static int[] getLastGrantResults() {
        return sLastGrantResults;
    }
}
