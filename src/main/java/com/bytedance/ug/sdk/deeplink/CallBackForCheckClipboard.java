/*
 * Hook that lets the host app take over handling of clipboard text.
 */
package com.bytedance.ug.sdk.deeplink;

public interface CallBackForCheckClipboard {

    /**
     * 处理剪贴板
     * @param data 剪贴板内容
     * @param isClearClipboard 是否清除剪贴板
     * @return 是否处理了剪贴板
     */
    boolean dealWithClipboard(String data, boolean isClearClipboard);
}
