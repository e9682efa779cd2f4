/*
 * Looks for one of the host's schemes in the clipboard (or in given clip data) and hands it to the
 * app-link callback: on demand (checkScheme) and once at the app's first activation
 * (onActivated). Also reads and clears the clipboard for the other deep-link helpers.
 */
package app.optional.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

public class SchemeChecker {
    private static final SchemeChecker INSTANCE = new SchemeChecker();

    private final SchemeClipboardChecker mSchemeClipboardChecker = new SchemeClipboardChecker();

    public static SchemeChecker getInstance() {
        return INSTANCE;
    }

    public void checkScheme() {
        checkScheme(getPrimaryClip());
    }

    public void checkScheme(ClipData clipData) {
        String text = getText(clipData);
        if (mSchemeClipboardChecker.isMatch(text) && !mSchemeClipboardChecker.isSelf(text)) {
            mSchemeClipboardChecker.check(DeepLinkApi.getApplication(), text);
        }
    }

    public void onActivated() {
        onActivated(getPrimaryClip());
    }

    public void onActivated(ClipData clipData) {
        ActivationStateChecker.setActivated();
        checkScheme(clipData);
    }

    public void clearClipboard() {
        getClipboardManager().setPrimaryClip(ClipData.newPlainText("", ""));
    }

    ClipData getPrimaryClip() {
        return getClipboardManager().getPrimaryClip();
    }

    /**
     * The text of the clip's first item, "" when there is none.
     */
    static String getText(ClipData clipData) {
        if (clipData == null || clipData.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clipData.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    private ClipboardManager getClipboardManager() {
        return (ClipboardManager) DeepLinkApi.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
