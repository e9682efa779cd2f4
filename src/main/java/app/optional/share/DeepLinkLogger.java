/*
 * Debug and error logging of the deep-link code, through the host's IDeepLinkDepend; nothing is
 * logged before init.
 */
package app.optional.share;

import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;

public class DeepLinkLogger {

    public static void log(String tag, String msg) {
        IDeepLinkDepend depend = DeepLinkDependManager.getDepend();
        if (depend != null) {
            depend.logD(tag, msg);
        }
    }

    public static void log(String tag, String msg, Throwable throwable) {
        IDeepLinkDepend depend = DeepLinkDependManager.getDepend();
        if (depend != null) {
            depend.logE(tag, msg, throwable);
        }
    }
}
