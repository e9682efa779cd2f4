/*
 * Clipboard matcher for a uri in one of the host's schemes (IDeepLinkDepend.getSchemeList, bare
 * scheme names such as "mygame"): the uri runs from "<scheme>://" to the next white space. A match
 * goes to the app-link callback through SchemeDispatcher and the clipboard is cleared.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IClipboardChecker;

import java.util.List;

public class SchemeClipboardChecker implements IClipboardChecker {

    @Override
    public int getPriority() {
        return PRIORITY_HIGH;
    }

    @Override
    public boolean check(Context context, String clipboardText) {
        SchemeDispatcher.dispatch(DeepLinkDependManager.getAppLinkCallBack(), findUri(clipboardText));
        ClipboardChecker.clearClipboardLater();
        return true;
    }

    @Override
    public boolean isMatch(String clipboardText) {
        return findUri(clipboardText) != null;
    }

    @Override
    public boolean isSelf(String clipboardText) {
        return AttributionManager.getInstance().isOwnUrl(clipboardText);
    }

    @Override
    public boolean process(List<String> matchers, long activateDialogDuration) {
        return false;
    }

    private String findUri(String text) {
        List<String> schemes = DeepLinkApi.getDeepLinkDepend().getSchemeList();
        if (ListUtils.isEmpty(schemes)) {
            return null;
        }
        for (String scheme : schemes) {
            int start = text.indexOf(scheme + "://");
            if (start < 0) {
                continue;
            }
            int end = start;
            while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
                end++;
            }
            return text.substring(start, end);
        }
        return null;
    }
}
