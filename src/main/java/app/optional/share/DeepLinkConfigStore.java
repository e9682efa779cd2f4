/*
 * The app-link settings kept on the device, in the SharedPreferences "deeplink_config": the
 * allowed app-link hosts ("host_list", a JSON array of host names; when empty DeepLinkApi uses the
 * app-link callback's list) and the redirect lookup's connect timeout in milliseconds
 * ("timeout"). Read once by init.
 */
package app.optional.share;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkConfigStore {
    private static final String TAG = "DeepLinkConfigStore";
    private static final String PREFS_NAME = "deeplink_config";
    private static final String KEY_HOST_LIST = "host_list";
    private static final String KEY_TIMEOUT = "timeout";
    private static final int DEFAULT_TIMEOUT_MILLIS = 5000;

    private static List<String> sHostList = new ArrayList<>();
    private static int sTimeout = DEFAULT_TIMEOUT_MILLIS;

    public static void init() {
        SharedPreferences preferences = DeepLinkApi.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sTimeout = preferences.getInt(KEY_TIMEOUT, DEFAULT_TIMEOUT_MILLIS);
        List<String> hostList = new ArrayList<>();
        try {
            JSONArray hosts = new JSONArray(preferences.getString(KEY_HOST_LIST, "[]"));
            for (int i = 0; i < hosts.length(); i++) {
                hostList.add(hosts.getString(i));
            }
        } catch (JSONException e) {
            DeepLinkLogger.log(TAG, "bad host list", e);
        }
        sHostList = hostList;
    }

    public static List<String> getHostList(Application application) {
        return sHostList;
    }

    public static int getTimeout(Application application) {
        return sTimeout;
    }
}
