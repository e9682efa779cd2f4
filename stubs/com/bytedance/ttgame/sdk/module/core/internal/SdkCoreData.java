/*
 * Stand-in for the game SDK host's core data, which cannot be had here. It holds the SdkConfig the
 * host sets and keeps each event sent to sendLog, in order, for a run to read.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

import com.bytedance.ttgame.core.SdkConfig;

import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkCoreData {

    private static final SdkCoreData INSTANCE = new SdkCoreData();

    private volatile SdkConfig mConfig;
    private final List<Map.Entry<String, JSONObject>> mLogs = new CopyOnWriteArrayList<>();

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    public SdkConfig getConfig() {
        return mConfig;
    }

    public void setConfig(SdkConfig config) {
        mConfig = config;
    }

    public void sendLog(String event, JSONObject params) {
        mLogs.add(new AbstractMap.SimpleImmutableEntry<>(event, params));
    }

    /** Events sent so far: key is the event name, value its parameters. */
    public List<Map.Entry<String, JSONObject>> getLogs() {
        return mLogs;
    }
}
