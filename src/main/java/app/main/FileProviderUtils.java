package app.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

public class FileProviderUtils {
    private static final String FILE_PROVIDER = "android.support.v4.content.FileProvider";

    /**
     * The content Uri of a file served by the module's FileProvider (its authority is read from the
     * app's manifest), or null when the path is empty or no such provider serves it.
     */
    public static Uri getUriForPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Context context = ShareSdk.getApplication();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.providers == null) {
            return null;
        }
        File file = new File(path);
        for (ProviderInfo provider : info.providers) {
            if (FILE_PROVIDER.equals(provider.name)) {
                try {
                    return FileProvider.getUriForFile(context, provider.authority, file);
                } catch (IllegalArgumentException e) {
                    // this provider's paths don't cover the file; the host may declare another one
                }
            }
        }
        return null;
    }
}
