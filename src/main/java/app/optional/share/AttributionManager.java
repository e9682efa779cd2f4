/*
 * The deep-link code's server calls and the fission links. Each call is a GET to the base URL that
 * the fission callback gives (getRequestBaseUrlForFission) with query parameters, always app_id,
 * device_id (IDeepLinkDepend) and access_token (the fission callback), and a JSON answer:
 * - /attribution, with clipboard (the clipboard text) and uri (the newest launch uri of this
 *   foreground session): {"scheme": "..."}; a scheme goes to the app-link callback.
 * - /invitation_code, with token (found in the given text by the fission callback's token
 *   regexes): {"success": true, "msg": "...", "token": "..."} to onResultForInvitationCode.
 * - /fission, with url and clipboard: the same fields to onResultForCheckFission.
 * Empty parameters are left out. A call that gets no JSON answer reports false with an error
 * message. Calls run on the caller's thread (DeepLinkApi puts them on TaskExecutor).
 */
package app.optional.share;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IClipboardChecker;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;
import com.bytedance.ug.sdk.deeplink.fission.CallbackForFission;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

public class AttributionManager {
    public static final String INVITATION_CODE_KEY = "invitation_code";
    private static final String TAG = "AttributionManager";
    private static final AttributionManager INSTANCE = new AttributionManager();

    private volatile String mLastProcessedUrl;

    public static AttributionManager getInstance() {
        return INSTANCE;
    }

    public void attribute() {
        attribute(SchemeChecker.getInstance().getPrimaryClip());
    }

    public void attribute(ClipData clipData) {
        CallbackForFission callback = DeepLinkDependManager.getFissionCallBack();
        if (callback == null) {
            return;
        }
        Uri launchUri = PendingTaskDispatcher.getLastUri();
        JSONObject answer = request(callback, "/attribution", "clipboard", SchemeChecker.getText(clipData),
                "uri", launchUri == null ? null : launchUri.toString());
        String scheme = answer == null ? "" : answer.optString(IClipboardChecker.SCHEME_KEY);
        if (!TextUtils.isEmpty(scheme)) {
            SchemeDispatcher.dispatch(DeepLinkDependManager.getAppLinkCallBack(), scheme);
        }
    }

    public void obtainInvitationCode(String info) {
        CallbackForFission callback = DeepLinkDependManager.getFissionCallBack();
        if (callback == null) {
            return;
        }
        String token = TokenClipboardChecker.findToken(info == null ? "" : info);
        if (token == null) {
            callback.onResultForInvitationCode(false, "no token found", null);
            return;
        }
        JSONObject answer = request(callback, "/invitation_code", IClipboardChecker.TOKEN_KEY, token);
        if (answer == null) {
            callback.onResultForInvitationCode(false, "invitation code request failed", null);
        } else {
            callback.onResultForInvitationCode(answer.optBoolean("success"), answer.optString("msg"), answer.optString("token"));
        }
    }

    /**
     * The url with the invitation code, and the entries of a JSONObject given as data, added as
     * query parameters. The result is remembered so that the clipboard matchers know it as the
     * app's own text.
     */
    public String processUrl(String url, String invitationCode, Object dataObject) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(invitationCode)) {
            builder.appendQueryParameter(INVITATION_CODE_KEY, invitationCode);
        }
        if (dataObject instanceof JSONObject) {
            JSONObject data = (JSONObject) dataObject;
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                builder.appendQueryParameter(key, data.optString(key));
            }
        }
        mLastProcessedUrl = builder.build().toString();
        return mLastProcessedUrl;
    }

    public void checkFission(String url, String clipboardText) {
        CallbackForFission callback = DeepLinkDependManager.getFissionCallBack();
        if (callback == null) {
            return;
        }
        JSONObject answer = request(callback, "/fission", "url", url, "clipboard", clipboardText);
        if (answer == null) {
            callback.onResultForCheckFission(false, "fission request failed", null);
        } else {
            callback.onResultForCheckFission(answer.optBoolean("success"), answer.optString("msg"), answer.optString("token"));
        }
    }

    /**
     * An opened link that carries an invitation code is a fission link: it is checked with the
     * server.
     */
    public void parseIntent(Intent intent) {
        Uri uri = intent.getData();
        if (!TextUtils.isEmpty(uri.getQueryParameter(INVITATION_CODE_KEY))) {
            DeepLinkApi.checkFission(uri.toString());
        }
    }

    /**
     * Whether the text holds the url that processUrl made last.
     */
    boolean isOwnUrl(String text) {
        String url = mLastProcessedUrl;
        return url != null && text.contains(url);
    }

    /**
     * GET of base url + path with the common parameters and the given key/value pairs; the JSON
     * answer, or null when the base url is missing, the answer is not 200 or not JSON.
     */
    private JSONObject request(CallbackForFission callback, String path, String... keyValues) {
        String baseUrl = callback.getRequestBaseUrlForFission();
        if (TextUtils.isEmpty(baseUrl)) {
            DeepLinkLogger.log(TAG, "no base url for " + path);
            return null;
        }
        IDeepLinkDepend depend = DeepLinkApi.getDeepLinkDepend();
        Uri.Builder builder = Uri.parse(baseUrl + path).buildUpon();
        appendParameter(builder, "app_id", depend.getAppId());
        appendParameter(builder, "device_id", depend.getDeviceId());
        appendParameter(builder, "access_token", callback.getAccessToken());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            appendParameter(builder, keyValues[i], keyValues[i + 1]);
        }
        int timeout = DeepLinkConfigStore.getTimeout(DeepLinkApi.getApplication());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    DeepLinkLogger.log(TAG, path + " answered " + connection.getResponseCode());
                    return null;
                }
                return new JSONObject(readAll(connection.getInputStream()));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            DeepLinkLogger.log(TAG, path + " request failed", e);
            return null;
        }
    }

    private static void appendParameter(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    private static String readAll(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
        input.close();
        return output.toString("UTF-8");
    }
}
