/*
 * Exposes the share module's ITTShareAppConfig through the app's ShareAppConfig interface by
 * delegating each call to the wrapped config. When the config is null, the three getters return
 * null and openPage does nothing, so callers must handle a null app id, device id and extra
 * config.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.api.depend.ITTShareAppConfig;

import app.main.ShareAppConfig;

import org.json.JSONObject;

public class ShareAppConfigAdapter implements ShareAppConfig {

    private ITTShareAppConfig config;

    public ShareAppConfigAdapter(ITTShareAppConfig config){
        this.config = config;
    }

    @Override
    public String getAppId() {
        if (config != null){
            return config.getAppId();
        }
        return null;
    }

    @Override
    public String getDeviceId() {
        if (config != null) {
            return config.getDeviceId();
        }
        return null;
    }

    @Override
    public JSONObject getExtraConfig() {
        if (config != null) {
            return config.getExtraConfig();
        }
        return null;
    }

    @Override
    public void openPage(Context context, String openUrl) {
        if (config != null) {
            config.openPage(context,openUrl);
        }
    }
}
