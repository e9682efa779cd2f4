/*
 * Callback that supplies a host list and decides on an app-link string.
 */
package com.bytedance.ttgame.module.share.api.callback;

import java.util.List;

public interface TTCallBackForAppLink {
    List<String> getHostList();

    boolean dealWithSchema(String appLink);
}
