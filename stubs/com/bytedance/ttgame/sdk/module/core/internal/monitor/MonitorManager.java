/*
 * Stand-in for the game SDK host's monitor, which cannot be had here. It keeps each event, in
 * order, for a run to read.
 */
package com.bytedance.ttgame.sdk.module.core.internal.monitor;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MonitorManager {

    private static final List<Event> EVENTS = new CopyOnWriteArrayList<>();

    private MonitorManager() {
    }

    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metrics,
            JSONObject extra) {
        EVENTS.add(new Event(serviceName, category, metrics, extra));
    }

    public static List<Event> getEvents() {
        return EVENTS;
    }

    public static final class Event {
        public final String serviceName;
        public final JSONObject category;
        public final JSONObject metrics;
        public final JSONObject extra;

        Event(String serviceName, JSONObject category, JSONObject metrics, JSONObject extra) {
            this.serviceName = serviceName;
            this.category = category;
            this.metrics = metrics;
            this.extra = extra;
        }
    }
}
