/*
 * Stand-in for Snap Creative Kit's api, which cannot be had here. send starts Snapchat with the
 * content's file: ACTION_SEND to "com.snapchat.android", the file as EXTRA_STREAM (a content Uri
 * of the app's FileProvider, read granted; a file Uri when the app declares none).
 */
package com.snapchat.kit.sdk.creative.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.snapchat.kit.sdk.creative.models.SnapContent;

import java.io.File;

public class SnapCreativeKitApi {

    private static final String SNAPCHAT_PACKAGE = "com.snapchat.android";
    private static final String FILE_PROVIDER = "android.support.v4.content.FileProvider";

    private final Context mContext;

    public SnapCreativeKitApi(Context context) {
        mContext = context;
    }

    public void send(SnapContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(SNAPCHAT_PACKAGE)
                .setType(content.getMimeType())
                .putExtra(Intent.EXTRA_STREAM, toUri(content.getFile()))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    private Uri toUri(File file) {
        String authority = fileProviderAuthority();
        if (authority == null) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(mContext, authority, file);
    }

    private String fileProviderAuthority() {
        try {
            PackageInfo info = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (FILE_PROVIDER.equals(provider.name)) {
                        return provider.authority;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }
}
