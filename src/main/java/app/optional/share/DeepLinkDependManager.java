/*
 * Gives the deep-link helpers what DeepLinkApi.init was given: the host's IDeepLinkDepend and the
 * app-link, fission and clipboard callbacks. Each getter returns null before init.
 */
package app.optional.share;

import com.bytedance.ug.sdk.deeplink.CallBackForAppLink;
import com.bytedance.ug.sdk.deeplink.CallBackForCheckClipboard;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.DeepLinkDependAbility;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;
import com.bytedance.ug.sdk.deeplink.fission.CallbackForFission;

/**
 * Each getter reads DeepLinkApi's current ability on every call and caches nothing, so whatever
 * init installs later is seen by callers that run after it.
 */
public class DeepLinkDependManager {

    /**
     * DeepLinkLogger relies on this null before init, so logging is silently skipped rather than
     * failing.
     */
    public static IDeepLinkDepend getDepend() {
        DeepLinkDependAbility ability = DeepLinkApi.getDeepLinkDependAbility();
        return ability == null ? null : ability.getDepend();
    }

    public static CallBackForAppLink getAppLinkCallBack() {
        DeepLinkDependAbility ability = DeepLinkApi.getDeepLinkDependAbility();
        return ability == null ? null : ability.getCallBackForAppLink();
    }

    public static CallbackForFission getFissionCallBack() {
        DeepLinkDependAbility ability = DeepLinkApi.getDeepLinkDependAbility();
        return ability == null ? null : ability.getCallbackForFission();
    }

    /**
     * ClipboardChecker skips the host's second clipboard hook when this is null, leaving the
     * choice to the matched checker alone.
     */
    public static CallBackForCheckClipboard getCheckClipboardCallBack() {
        DeepLinkDependAbility ability = DeepLinkApi.getDeepLinkDependAbility();
        return ability == null ? null : ability.getCallBackForCheckClipboard();
    }
}
