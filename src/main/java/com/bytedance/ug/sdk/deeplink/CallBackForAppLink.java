/*
 * Callback that supplies fallback app-link hosts and receives the scheme extracted from an app
 * link.
 */
package com.bytedance.ug.sdk.deeplink;

import java.util.List;

public interface CallBackForAppLink {
    /**
     * 设置 AppLink 支持的 host 列表
     * @return host 列表
     */
    List<String> getHostList();

    /**
     * 处理AppLink返回的schema
     * @param schema schema
     * @return 是否自定义处理
     */
    boolean dealWithSchema(String schema);
}
