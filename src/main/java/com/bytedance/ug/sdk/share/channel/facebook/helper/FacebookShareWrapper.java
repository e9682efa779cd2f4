/*
 * Looks up the Facebook app's activities that take a shared photo or video; an empty list means the
 * app cannot receive one.
 */
package com.bytedance.ug.sdk.share.channel.facebook.helper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.main.ShareSdk;
import app.optional.share.FacebookChannelProvider;

import java.util.ArrayList;
import java.util.List;

public class FacebookShareWrapper {

    /**
     * Queries PackageManager with an ACTION_SEND intent limited to the Facebook package, first for
     * images and then for video, and merges the matches in that order.
     */
    public static List<ResolveInfo> getShareActivities() {
        PackageManager packageManager = ShareSdk.getApplication().getPackageManager();
        List<ResolveInfo> activities = new ArrayList<>();
        // Activity class names already taken; an activity accepting both types appears once, with
        // its ResolveInfo from the image query.
        List<String> names = new ArrayList<>();
        for (String type : new String[]{"image/*", "video/*"}) {
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType(type)
                    .setPackage(FacebookChannelProvider.PACKAGE_NAME);
            // If the package is not installed, the query returns no matches rather than an error.
            for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
                if (!names.contains(info.activityInfo.name)) {
                    names.add(info.activityInfo.name);
                    activities.add(info);
                }
            }
        }
        return activities;
    }
}
