/*
 * Stand-in for the host's analytics log (AppLog), which cannot be had here. It keeps each event,
 * in order, for a run to read.
 */
package com.ss.android.common.lib;

import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLogNewUtils {

    private static final List<Map.Entry<String, JSONObject>> EVENTS = new CopyOnWriteArrayList<>();

    private AppLogNewUtils() {
    }

    public static void onEventV3(String event, JSONObject params) {
        EVENTS.add(new AbstractMap.SimpleImmutableEntry<>(event, params));
    }

    /** Events sent so far: key is the event name, value its parameters. */
    public static List<Map.Entry<String, JSONObject>> getEvents() {
        return EVENTS;
    }
}
