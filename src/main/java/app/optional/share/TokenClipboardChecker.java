/*
 * Clipboard matcher for a share token: text in which one of the fission callback's token regexes
 * (getDefaultTokenRegex) finds a token. A match asks the server for the invitation code behind it
 * (DeepLinkApi.obtainInvitationCode) and the clipboard is cleared.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IClipboardChecker;
import com.bytedance.ug.sdk.deeplink.fission.CallbackForFission;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenClipboardChecker implements IClipboardChecker {

    @Override
    public int getPriority() {
        return PRIORITY_LOW;
    }

    @Override
    public boolean check(Context context, String clipboardText) {
        DeepLinkApi.obtainInvitationCode(clipboardText);
        ClipboardChecker.clearClipboardLater();
        return true;
    }

    @Override
    public boolean isMatch(String clipboardText) {
        return findToken(clipboardText) != null;
    }

    @Override
    public boolean isSelf(String clipboardText) {
        return AttributionManager.getInstance().isOwnUrl(clipboardText);
    }

    @Override
    public boolean process(List<String> matchers, long activateDialogDuration) {
        return false;
    }

    /**
     * The first token that a regex of the list finds: its first group when it has one, else the
     * whole match; null when none finds one.
     */
    static String findToken(String text) {
        CallbackForFission callback = DeepLinkDependManager.getFissionCallBack();
        if (callback == null || ListUtils.isEmpty(callback.getDefaultTokenRegex())) {
            return null;
        }
        for (String regex : callback.getDefaultTokenRegex()) {
            Matcher matcher = Pattern.compile(regex).matcher(text);
            if (matcher.find()) {
                return matcher.groupCount() > 0 ? matcher.group(1) : matcher.group();
            }
        }
        return null;
    }
}
