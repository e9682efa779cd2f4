package app.main;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of a share; errorCode is one of TTShareResult's codes (10000 is success).
 */
public class ShareResult {
    public int errorCode;
    public int detailErrorCode;
    public Bundle extraBundle;
    public String errorMsg;
    public String transaction;
    public ShareChannel channel;

    public ShareResult(int errorCode, ShareChannel channel) {
        this.errorCode = errorCode;
        this.channel = channel;
    }

    /**
     * Delivers a result with this code to the content's listener, and reports it to the telemetry.
     */
    public static void reportError(int code, ShareContent2 content) {
        ShareChannel channel = content == null ? null : content.getChannel();
        report(code, channel);
        ShareEventListener listener = content == null ? null : content.getEventListener();
        if (listener != null) {
            listener.onShareResult(new ShareResult(code, channel));
        }
    }

    private static void report(int code, ShareChannel channel) {
        TelemetryReporter reporter = ShareSdk.getTelemetryReporter();
        if (reporter == null) {
            return;
        }
        String channelName = ShareChannel.getChannelName(channel);
        reporter.log(code == TTShareResult.SHARE_SUCCESS ? Log.INFO : Log.WARN, ShareSdk.TAG,
                "share result " + code + " on channel " + channelName);
        JSONObject category = new JSONObject();
        try {
            category.put("channel", channelName);
            category.put("error_code", code);
        } catch (JSONException e) {
            // the keys are not null, the values no NaN
        }
        reporter.reportMonitorEvent(new MonitorEvent("share_result", category, new JSONObject(), new JSONObject()));
    }
}
