/*
 * App settings the share code asks the host for; SdkShareConfig supplies them from its share
 * config.
 */
package com.bytedance.ttgame.module.share.api.depend;

import android.content.Context;

import org.json.JSONObject;

public interface ITTShareAppConfig {
    String getAppId();

    String getDeviceId();

    JSONObject getExtraConfig();

    void openPage(Context context, String url);
}
