/*
 * Fission callbacks whose getters default to null and whose two result hooks default to doing
 * nothing, so implementers override only what they need.
 */
package com.bytedance.ttgame.module.share.api.callback;

import java.util.List;

public interface TTCallbackForFission {
    default List<String> getDefaultTokenRegex() {
        return null;
    }

    default String getRequestBaseUrlForFission() {
        return null;
    }

    default String getAccessToken() {
        return null;
    }

    default void onResultForInvitationCode(boolean isSuccess, String msg, String tokenStr) {
    }

    default void onResultForCheckFission(boolean isSuccess, String msg, String tokenStr) {
    }
}
