/*
 * Contract for clipboard content matchers. Each one reports a priority, says whether it matches
 * given text and whether that text is its own, and handles matched text or the case where nothing
 * was handled.
 */
package com.bytedance.ug.sdk.deeplink;

import android.content.Context;

import java.util.List;

public interface IClipboardChecker {

    /**
     * Lower numbers mean higher priority.
     */
    int PRIORITY_HIGH = 0;
    int PRIORITY_MEDIUM = 1;
    int PRIORITY_LOW = 2;

    String SCHEME_KEY = "scheme";
    String TOKEN_KEY = "token";
    String FISSION_KEY = "fission";

    int getPriority();

    /**
     * 处理这一次剪切板内容
     *
     * @param clipboardText 剪切板内容
     */
    boolean check(Context context, String clipboardText);

    /**
     * 判断该匹配器能否处理该串内容
     *
     * @param clipboardText 剪切板内容
     * @return true 说明匹配器处理，false说明不处理
     */
    boolean isMatch(String clipboardText);

    /**
     * 判断这段剪贴板是不是自己写进去的
     *
     * @param clipboardText 剪切板内容
     */
    boolean isSelf(String clipboardText);

    /**
     * 没有剪切板，或者剪切板没有处理时的处理
     */
    boolean process(List<String> matchers, long activateDialogDuration);
}
