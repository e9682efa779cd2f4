/*
 * Defines the deep-link settings a host app supplies: its scheme list, an app-link callback,
 * handling of custom JSON parameters and clipboard text. It also covers optional fission and
 * clipboard-check callbacks and automatic clipboard checking, which default to null, off and a 500
 * ms delay unless an implementation overrides them.
 */
package com.bytedance.ttgame.module.share.api.depend;

import com.bytedance.ttgame.module.share.api.callback.TTCallBackForAppLink;
import com.bytedance.ttgame.module.share.api.callback.TTCallBackForCheckClipboard;
import com.bytedance.ttgame.module.share.api.callback.TTCallbackForFission;

import java.util.List;

import org.json.JSONObject;

public interface ITTShareDeepLinkConfig {
    /**
     * Receives custom parameters as a JSON object and reports a boolean result; what true means is
     * decided by the caller of this method.
     */
    boolean processCustomParameter(JSONObject jsonObject);

    // 获取 app 中配置的 scheme 列表
    List<String> getSchemeList();

    // 获取 app link 回调
    TTCallBackForAppLink getCallBackForAppLink();

    // 此处默认返回 null
    default TTCallbackForFission getCallbackForFission() {
        return null;
    }

    // 此处默认返回 null
    default TTCallBackForCheckClipboard getCallBackForCheckClipboard() {
        return null;
    }

    /**
     * 处理传入的剪贴板文案
     */
    boolean dealWithClipboard(String text);

    // 是否自动检测剪贴板，默认不检测
    default boolean getAutoCheck() {
        return false;
    }

    // 默认延迟检测 500 毫秒
    default long delayMillis() {
        return 500;
    }
}
