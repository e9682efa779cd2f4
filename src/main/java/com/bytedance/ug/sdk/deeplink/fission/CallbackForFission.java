/*
 * Contract between the fission code and its host: the host supplies a request base URL, an access
 * token and default token regex patterns, and receives results for invitation-code and fission
 * checks as a success flag, message and token string.
 */
package com.bytedance.ug.sdk.deeplink.fission;

import java.util.List;

public interface CallbackForFission {

    /**
     * 获取基础URL
     */
    String getRequestBaseUrlForFission();

    /**
     * 获取 accessToken
     */
    String getAccessToken();

    /**
     * 获取token正则表达式列表
     */
    List<String> getDefaultTokenRegex();

    /**
     * 邀请码结果回调
     */
    void onResultForInvitationCode(boolean isSuccess, String msg, String tokenStr);

    /**
     * 检测裂变结果回调
     */
    void onResultForCheckFission(boolean isSuccess, String msg, String tokenStr);

}
