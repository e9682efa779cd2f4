package app.main;

import org.json.JSONObject;

public interface TelemetryReporter {
    void reportMonitorEvent(MonitorEvent event);

    void sendLog(String event, JSONObject params);

    /**
     * level is one of android.util.Log's levels, DEBUG (3) to ERROR (6).
     */
    void log(int level, String tag, String msg);
}
