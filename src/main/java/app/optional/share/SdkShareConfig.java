/*
 * The ITTShareConfig that ShareService.onInit builds from the host's share config: the app config
 * gives its app id and device id and opens pages with ACTION_VIEW; the key config gives its keys.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.module.share.api.depend.ITTShareAppConfig;
import com.bytedance.ttgame.module.share.api.depend.ITTShareConfig;
import com.bytedance.ttgame.module.share.api.depend.ITTShareKeyConfig;

import org.json.JSONObject;

/**
 * Both views below read the fields of the held ShareConfig at call time rather than copying them,
 * so later changes to that object show through.
 */
public class SdkShareConfig implements ITTShareConfig {
    private final SdkConfig.ShareConfig mShareConfig;

    public SdkShareConfig(SdkConfig.ShareConfig shareConfig) {
        mShareConfig = shareConfig;
    }

    @Override
    public ITTShareAppConfig getAppConfig() {
        // Each call builds a new, stateless anonymous app config.
        return new ITTShareAppConfig() {
            @Override
            public String getAppId() {
                return mShareConfig.appId;
            }

            @Override
            public String getDeviceId() {
                return mShareConfig.deviceId;
            }

            @Override
            public JSONObject getExtraConfig() {
                // No extra config is offered, so callers of getExtraConfig always get null.
                return null;
            }

            @Override
            public void openPage(Context context, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Starting an activity from a context that is not an Activity, such as the
                // Application, needs FLAG_ACTIVITY_NEW_TASK or Android throws; an Activity context
                // starts the page in its own task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        };
    }

    @Override
    public ITTShareKeyConfig getKeyConfig() {
        // ITTShareKeyConfig has a single method, so a lambda serves; it hands back the keys object
        // itself, read when getKeys runs.
        return () -> mShareConfig.keys;
    }
}
