/*
 * Whether the app's first activation has been handled (SchemeChecker.onActivated), kept in the
 * app's SharedPreferences so that it is handled once per install.
 */
package app.optional.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

public class ActivationStateChecker {
    private static final String PREFS_NAME = "deeplink_activation";
    private static final String KEY_ACTIVATED = "activated";

    public static boolean isActivated() {
        return getPreferences().getBoolean(KEY_ACTIVATED, false);
    }

    static void setActivated() {
        getPreferences().edit().putBoolean(KEY_ACTIVATED, true).apply();
    }

    private static SharedPreferences getPreferences() {
        return DeepLinkApi.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
