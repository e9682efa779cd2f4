/*
 * Clipboard callback whose default implementation returns false.
 */
package com.bytedance.ttgame.module.share.api.callback;

public interface TTCallBackForCheckClipboard {
    default boolean dealWithClipboard(String clipboard, boolean matchSetting) {
        return false;
    }
}
