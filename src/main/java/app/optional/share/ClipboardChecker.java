/*
 * Runs one clipboard text through the host's hooks and the matchers. The host may take the text
 * first (IDeepLinkDepend.dealWithClipboard, then CallBackForCheckClipboard.dealWithClipboard, told
 * whether a matcher matched); otherwise the first matcher by priority (scheme, fission, token)
 * that matches text it did not write itself handles it. An empty text (DeepLinkApi's custom
 * check) reaches the host's hooks only.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ug.sdk.deeplink.CallBackForCheckClipboard;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IClipboardChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClipboardChecker {
    private static final String TAG = "ClipboardChecker";
    private static final ClipboardChecker INSTANCE = new ClipboardChecker();

    private final List<IClipboardChecker> mCheckers = new ArrayList<>();

    private ClipboardChecker() {
        mCheckers.add(new SchemeClipboardChecker());
        mCheckers.add(new TokenClipboardChecker());
        mCheckers.add(new FissionClipboardChecker());
        Collections.sort(mCheckers, new Comparator<IClipboardChecker>() {
            @Override
            public int compare(IClipboardChecker first, IClipboardChecker second) {
                return first.getPriority() - second.getPriority();
            }
        });
    }

    public static ClipboardChecker getInstance() {
        return INSTANCE;
    }

    public void check(Context context, String clipboardText) {
        DeepLinkLogger.log(TAG, "check clipboard=" + clipboardText);
        if (DeepLinkApi.getDeepLinkDepend().dealWithClipboard(clipboardText)) {
            return;
        }
        IClipboardChecker matched = null;
        for (IClipboardChecker checker : mCheckers) {
            if (!clipboardText.isEmpty() && checker.isMatch(clipboardText) && !checker.isSelf(clipboardText)) {
                matched = checker;
                break;
            }
        }
        CallBackForCheckClipboard callBack = DeepLinkDependManager.getCheckClipboardCallBack();
        if (callBack != null && callBack.dealWithClipboard(clipboardText, matched != null)) {
            return;
        }
        if (matched != null) {
            matched.check(context, clipboardText);
        }
    }

    /**
     * Clears the clipboard on the main thread once a matcher has taken its text.
     */
    static void clearClipboardLater() {
        DeepLinkApi.getHandler().post(new Runnable() {
            @Override
            public void run() {
                SchemeChecker.getInstance().clearClipboard();
            }
        });
    }
}
