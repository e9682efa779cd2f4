/*
 * Clipboard matcher for a fission link: an http(s) url that carries an invitation code (as
 * AttributionManager.processUrl makes it). A match asks the server about it
 * (DeepLinkApi.checkFission with the url and the whole clipboard text) and the clipboard is
 * cleared.
 */
package app.optional.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IClipboardChecker;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FissionClipboardChecker implements IClipboardChecker {
    private static final Pattern URL_PATTERN = Pattern.compile("https?://\\S+");

    @Override
    public int getPriority() {
        return PRIORITY_MEDIUM;
    }

    @Override
    public boolean check(Context context, String clipboardText) {
        DeepLinkApi.checkFission(findUrl(clipboardText), clipboardText);
        ClipboardChecker.clearClipboardLater();
        return true;
    }

    @Override
    public boolean isMatch(String clipboardText) {
        return findUrl(clipboardText) != null;
    }

    @Override
    public boolean isSelf(String clipboardText) {
        return AttributionManager.getInstance().isOwnUrl(clipboardText);
    }

    @Override
    public boolean process(List<String> matchers, long activateDialogDuration) {
        return false;
    }

    private String findUrl(String text) {
        Matcher matcher = URL_PATTERN.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            if (!TextUtils.isEmpty(Uri.parse(url).getQueryParameter(AttributionManager.INVITATION_CODE_KEY))) {
                return url;
            }
        }
        return null;
    }
}
