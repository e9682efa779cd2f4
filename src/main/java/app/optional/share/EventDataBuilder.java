/*
 * Builds the data of a zlink_activation_events event: the launch uri type and action uri, the
 * host's device and app ids, then whatever extra parameters the host adds through
 * IDeepLinkDepend.processCustomParameter.
 */
package app.optional.share;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;

import org.json.JSONObject;

import java.util.Locale;

public class EventDataBuilder {

    public static JSONObject build(UriType uriType) {
        IDeepLinkDepend depend = DeepLinkApi.getDeepLinkDepend();
        JSONObject data = new JSONObject();
        JsonUtils.put(data, "uri_type", uriType.name().toLowerCase(Locale.ROOT));
        JsonUtils.put(data, "action_uri", DeepLinkApi.getActionUri());
        JsonUtils.put(data, "device_id", depend.getDeviceId());
        JsonUtils.put(data, "app_id", depend.getAppId());
        depend.processCustomParameter(data);
        return data;
    }
}
