/*
 * Hands a scheme found by an app link, the clipboard or attribution to the app-link callback's
 * dealWithSchema; when no callback handles it, the SDK opens the scheme in this app itself.
 */
package app.optional.share;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.ug.sdk.deeplink.CallBackForAppLink;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

public class SchemeDispatcher {
    private static final String TAG = "SchemeDispatcher";

    public static void dispatch(CallBackForAppLink callBackForAppLink, String scheme) {
        DeepLinkLogger.log(TAG, "dispatch scheme=" + scheme);
        if (callBackForAppLink != null && callBackForAppLink.dealWithSchema(scheme)) {
            return;
        }
        Application application = DeepLinkApi.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        intent.setPackage(application.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            application.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DeepLinkLogger.log(TAG, "no activity for scheme=" + scheme, e);
        }
    }
}
