/*
 * Starts the deep-link part for ShareService.initShareDeepLinkConfig: builds DeepLinkDependAbility
 * with an IDeepLinkDepend over the game's ITTShareDeepLinkConfig and the host SDK (event log,
 * monitor, alog, device and app ids from the share config) and ug-side adapters of the game's TT
 * callbacks, then calls DeepLinkApi.init.
 */
package app.optional.share;

import android.app.Application;
import android.util.Log;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.module.share.api.callback.TTCallBackForAppLink;
import com.bytedance.ttgame.module.share.api.callback.TTCallBackForCheckClipboard;
import com.bytedance.ttgame.module.share.api.callback.TTCallbackForFission;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDeepLinkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ttgame.sdk.module.core.internal.alog.Level;
import com.bytedance.ttgame.sdk.module.core.internal.alog.LogManager;
import com.bytedance.ttgame.sdk.module.core.internal.monitor.MonitorManager;
import com.bytedance.ug.sdk.deeplink.CallBackForAppLink;
import com.bytedance.ug.sdk.deeplink.CallBackForCheckClipboard;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.DeepLinkDependAbility;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;
import com.bytedance.ug.sdk.deeplink.fission.CallbackForFission;
import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONObject;

import java.util.List;

public class ShareDeepLinkInitializer {

    /**
     * Each getter of config is called once, here, so a callback the game replaces on config
     * afterwards never reaches the deep-link code, while the depend object keeps asking config on
     * every query. If a getter or build throws, DeepLinkApi.init is never reached.
     */
    public static void init(Application application, ITTShareDeepLinkConfig config) {
        DeepLinkDependAbility ability = new DeepLinkDependAbility.Builder()
                .withApplication(application)
                .withDepend(createDepend(config))
                .withCallBackForAppLink(adapt(config.getCallBackForAppLink()))
                .withCallbackForFission(adapt(config.getCallbackForFission()))
                .withCallBackForCheckClipboard(adapt(config.getCallBackForCheckClipboard()))
                .withAutoCheck(config.getAutoCheck())
                .build();
        DeepLinkApi.init(ability);
    }

    /**
     * The depend answers each query when it is asked: the scheme list, clipboard handling, custom
     * parameters and delay come from the game's config, the ids from the SDK's current share
     * config, and events, monitoring and logs go to the host SDK.
     */
    private static IDeepLinkDepend createDepend(final ITTShareDeepLinkConfig config) {
        return new IDeepLinkDepend() {
            @Override
            public void onEvent(String eventName, JSONObject jsonObject) {
                // Events pass to AppLog's V3 call with the name and json object unchanged.
                AppLogNewUtils.onEventV3(eventName, jsonObject);
            }

            @Override
            public String getDeviceId() {
                // The share config is fetched again on every call, so the id follows the SDK
                // config at that moment; it is null while the SDK has no config or no share
                // config, and getAppId below works the same way.
                SdkConfig.ShareConfig shareConfig = getShareConfig();
                return shareConfig == null ? null : shareConfig.deviceId;
            }

            @Override
            public String getAppId() {
                SdkConfig.ShareConfig shareConfig = getShareConfig();
                return shareConfig == null ? null : shareConfig.appId;
            }

            @Override
            public List<String> getMonitorConfigUrl() {
                return null;
            }

            @Override
            public List<String> getMonitorReportUrl() {
                return null;
            }

            @Override
            public List<String> getSchemeList() {
                // Fetched from the game's config on each call, so a changed list is picked up.
                return config.getSchemeList();
            }

            @Override
            public void monitorStatusAndDuration(String serviceName, int status, JSONObject jsonObject, JSONObject categoryJsonObject) {
                // A null category is replaced by a new empty object, so there is always an object
                // for the status to be put into before the monitor event is sent.
                JSONObject category = categoryJsonObject == null ? new JSONObject() : categoryJsonObject;
                JsonUtils.put(category, "status", status);
                MonitorManager.monitorEvent(serviceName, category, jsonObject, null);
            }

            @Override
            public boolean dealWithClipboard(String data) {
                return config.dealWithClipboard(data);
            }

            @Override
            public boolean processCustomParameter(JSONObject jsonObject) {
                return config.processCustomParameter(jsonObject);
            }

            @Override
            public long delayMillis() {
                return config.delayMillis();
            }

            @Override
            public void logD(String tag, String msg) {
                LogManager.log(Level.DEBUG, tag, msg);
            }

            @Override
            public void logE(String tag, String msg, Throwable throwable) {
                // Errors become one entry: the message, a newline, then the stack trace text; a
                // null throwable adds no trace text, so the message still gets logged.
                LogManager.log(Level.ERROR, tag, msg + "\n" + Log.getStackTraceString(throwable));
            }
        };
    }

    /**
     * Reads the SDK config from SdkCoreData each time; null when getConfig returns null or the
     * config has no share config.
     */
    private static SdkConfig.ShareConfig getShareConfig() {
        SdkConfig sdkConfig = SdkCoreData.getInstance().getConfig();
        return sdkConfig == null ? null : sdkConfig.shareConfig;
    }

    /**
     * Each of the three adapt overloads wraps a game-side TT callback in the matching deep-link
     * interface and forwards every call unchanged. A null callback gives null, so the builder
     * records that no callback exists instead of receiving a wrapper around null.
     */
    private static CallBackForAppLink adapt(final TTCallBackForAppLink callBack) {
        if (callBack == null) {
            return null;
        }
        return new CallBackForAppLink() {
            @Override
            public List<String> getHostList() {
                return callBack.getHostList();
            }

            @Override
            public boolean dealWithSchema(String schema) {
                return callBack.dealWithSchema(schema);
            }
        };
    }

    /**
     * Forwards the base url, access token, token regexes and both result reports one to one;
     * arguments and return values pass through untouched.
     */
    private static CallbackForFission adapt(final TTCallbackForFission callBack) {
        if (callBack == null) {
            return null;
        }
        return new CallbackForFission() {
            @Override
            public String getRequestBaseUrlForFission() {
                return callBack.getRequestBaseUrlForFission();
            }

            @Override
            public String getAccessToken() {
                return callBack.getAccessToken();
            }

            @Override
            public List<String> getDefaultTokenRegex() {
                return callBack.getDefaultTokenRegex();
            }

            @Override
            public void onResultForInvitationCode(boolean isSuccess, String msg, String tokenStr) {
                callBack.onResultForInvitationCode(isSuccess, msg, tokenStr);
            }

            @Override
            public void onResultForCheckFission(boolean isSuccess, String msg, String tokenStr) {
                callBack.onResultForCheckFission(isSuccess, msg, tokenStr);
            }
        };
    }

    /**
     * Passes the clipboard data and the isClearClipboard flag straight to the game's callback and
     * returns its answer.
     */
    private static CallBackForCheckClipboard adapt(final TTCallBackForCheckClipboard callBack) {
        if (callBack == null) {
            return null;
        }
        return new CallBackForCheckClipboard() {
            @Override
            public boolean dealWithClipboard(String data, boolean isClearClipboard) {
                return callBack.dealWithClipboard(data, isClearClipboard);
            }
        };
    }
}
