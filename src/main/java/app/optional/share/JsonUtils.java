/*
 * JSON helpers for the deep-link code: put never throws, a failed put is only logged.
 */
package app.optional.share;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static final String TAG = "JsonUtils";

    public static void put(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            DeepLinkLogger.log(TAG, "put " + key + " failed", e);
        }
    }
}
