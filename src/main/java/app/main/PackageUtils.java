/*
 * Treats a package as installed when the application's package manager finds it;
 * NameNotFoundException becomes false.
 */
package app.main;

import android.content.pm.PackageManager;

public class PackageUtils {

    public static boolean isInstalled(String packageName) {
        try {
            ShareSdk.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
