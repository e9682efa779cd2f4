/*
 * The SDK's clipboard check on each move to foreground: after the host's delay
 * (IDeepLinkDepend.delayMillis) the clipboard is read on the main thread and run through
 * ClipboardChecker.
 */
package app.optional.share;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

public class ClipboardCheckTrigger {

    public static void trigger() {
        DeepLinkApi.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipboardChecker.getInstance().check(DeepLinkApi.getApplication(),
                        SchemeChecker.getText(SchemeChecker.getInstance().getPrimaryClip()));
            }
        }, DeepLinkApi.getDeepLinkDepend().delayMillis());
    }
}
