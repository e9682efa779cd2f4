/*
 * Holds one monitor event: a service name plus category, metrics and extra JSON objects. All
 * fields are final and set once in the constructor, and the getters return the very objects that
 * were passed in.
 */
package app.main;

import org.json.JSONObject;

public class MonitorEvent {
    private final String serviceName;
    private final JSONObject category;
    private final JSONObject metrics;
    private final JSONObject extra;

    public MonitorEvent(String serviceName, JSONObject category, JSONObject metrics, JSONObject extra) {
        this.serviceName = serviceName;
        this.category = category;
        this.metrics = metrics;
        this.extra = extra;
    }

    public String getServiceName() {
        return serviceName;
    }

    public JSONObject getCategory() {
        return category;
    }

    public JSONObject getMetrics() {
        return metrics;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
