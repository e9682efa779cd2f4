/*
 * Host values the share module reads: app id, device id, extra config, and a way to open a page.
 */
package app.main;

import android.content.Context;

import org.json.JSONObject;

public interface ShareAppConfig {
    String getAppId();

    String getDeviceId();

    JSONObject getExtraConfig();

    void openPage(Context context, String url);
}
