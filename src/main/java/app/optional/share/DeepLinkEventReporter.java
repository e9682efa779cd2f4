/*
 * Reports the status and duration of the deep-link init (report) and of each app-link handling
 * (reportResult, 1 success, 0 failure) to the host's monitor through
 * IDeepLinkDepend.monitorStatusAndDuration. The given JSON is the category; the duration since
 * the given start, in milliseconds, is the metric.
 */
package app.optional.share;

import android.app.Application;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

import org.json.JSONObject;

public class DeepLinkEventReporter {
    private static final String SERVICE_INIT = "zlink_init";
    private static final String SERVICE_APP_LINK = "zlink_app_link_result";

    private static String sPackageName;

    public static void init(Application application) {
        sPackageName = application.getPackageName();
    }

    public static void report(int status, JSONObject param, long start) {
        send(SERVICE_INIT, status, param, start);
    }

    public static void reportResult(int status, JSONObject param, long start) {
        send(SERVICE_APP_LINK, status, param, start);
    }

    private static void send(String serviceName, int status, JSONObject param, long start) {
        JSONObject metric = new JSONObject();
        JsonUtils.put(metric, "duration", System.currentTimeMillis() - start);
        JsonUtils.put(param, "package_name", sPackageName);
        DeepLinkApi.getDeepLinkDepend().monitorStatusAndDuration(serviceName, status, metric, param);
    }
}
