/*
 * Stand-in for the game SDK host's SdkConfig, which cannot be had here: the fields the share
 * module reads. The host (or a run) fills them and hands the object to InitHook.onInit.
 */
package com.bytedance.ttgame.core;

import org.json.JSONObject;

public class SdkConfig {

    public String channel;
    public ShareConfig shareConfig;

    public static class ShareConfig {
        public boolean enable;
        public String panelId;
        public String appId;
        public String deviceId;
        public JSONObject keys;
    }
}
