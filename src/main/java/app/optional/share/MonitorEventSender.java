/*
 * Sends a named deep-link event (launch uri recorded, redirect lookup timing) to the host's event
 * log through IDeepLinkDepend.onEvent.
 */
package app.optional.share;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

import org.json.JSONObject;

public class MonitorEventSender {

    public static void send(String eventName, JSONObject data) {
        DeepLinkApi.getDeepLinkDepend().onEvent(eventName, data);
    }
}
