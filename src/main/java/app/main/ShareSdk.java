/*
 * Static entry point that keeps the application and the components (channel providers, keys,
 * telemetry) and routes shares. launch and launchPanel record the starting activity, then either
 * share directly after the callback's checks or show the panel. share stores the content's
 * listener and channel in ShareManager before sending, so handleResult can later route an activity
 * result to that channel's provider.
 */
package app.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

/**
 * The share library's entry: direct shares, the panel and the activity results of the channels.
 */
public class ShareSdk {
    static final String TAG = "ShareSdk";

    private static Application sApplication;
    /**
     * Stays null after init alone, so findProvider and the telemetry return null until setup has
     * run.
     */
    private static ShareComponents sComponents;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setup(Application application, ShareComponents components) {
        sApplication = application;
        sComponents = components;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static ShareComponents getComponents() {
        return sComponents;
    }

    public static void launch(ShareRequest request) {
        Activity activity = request.getActivity();
        ShareContent2 content = request.getShareContent();
        // Recorded before the interception check, so even a stopped share replaces the activity
        // that handleResult uses.
        ShareSdkManager.getInstance().setCurrentActivity(activity);
        ShareCallback callback = request.getListener();
        // shouldInterceptShare is asked first; onBeforeShare runs only when it answers false, with
        // a null second argument, and a true answer from either stops the share.
        if (callback != null && (callback.shouldInterceptShare() || callback.onBeforeShare(content, null))) {
            log(Log.INFO, "share to " + ShareChannel.getChannelName(content.getChannel()) + " stopped by its callback");
            return;
        }
        share(activity, content);
    }

    public static void launchPanel(SharePanel panel) {
        ShareSdkManager.getInstance().setCurrentActivity(panel.getActivity());
        panel.show();
    }

    /**
     * Hands an activity result to the channel of the share in progress.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data) {
        ShareChannel channel = ShareManager.getInstance().getShareChannel();
        Context context = ShareSdkManager.getInstance().getCurrentActivity();
        // The activity is held weakly; once it is gone, the application stands in as the context.
        ChannelProvider provider = findProvider(context != null ? context : sApplication, channel);
        // A new handler is made for each result; nothing happens without a saved channel, a
        // provider or a handler.
        ActivityResultHandler handler = provider == null ? null : provider.createActivityResultHandler();
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shares the content to its channel: by Android's share intent to the channel's app for the
     * SYS strategy, through the channel's own share otherwise.
     */
    static void share(Activity activity, ShareContent2 content) {
        // Stored even when no provider is found, so the state of any earlier share is replaced.
        ShareManager.getInstance().setShareEventListener(content.getEventListener());
        ShareManager.getInstance().setShareChannel(content.getChannel());
        final ChannelProvider provider = findProvider(activity, content.getChannel());
        if (provider == null) {
            log(Log.WARN, "no provider for channel " + ShareChannel.getChannelName(content.getChannel()));
            ShareResult.reportError(TTShareResult.ERROR_SDK_UNKNOWN, content);
            return;
        }
        log(Log.INFO, "share to " + ShareChannel.getChannelName(content.getChannel())
                + " by strategy " + content.getShareStrategy());
        // Only SYS takes this path; SDK, TOKEN, SYS_OPT, IMAGE and VIDEO all go to the provider's
        // own channel.
        if (content.getShareStrategy() == ShareStrategy.SYS) {
            new BaseShareHandler(activity) {
                @Override
                protected String getPackageName() {
                    return provider.getPackageName();
                }

                @Override
                public boolean share(ShareContent2 shareContent) {
                    // Delegates to BaseShareHandler's doShare.
                    return doShare(shareContent);
                }

                @Override
                public boolean isAvailable() {
                    return !provider.isNotInstalled();
                }
            }.share(content);
        } else {
            provider.createChannel(activity).share(content);
        }
    }

    static ChannelProvider findProvider(Context context, ShareChannel channel) {
        if (sComponents == null || sComponents.getChannelProvider() == null || channel == null) {
            return null;
        }
        return sComponents.getChannelProvider().getChannelProvider(context, channel);
    }

    static TelemetryReporter getTelemetryReporter() {
        return sComponents == null ? null : sComponents.getTelemetryReporter();
    }

    /**
     * Messages are dropped while no telemetry reporter is set.
     */
    static void log(int level, String msg) {
        TelemetryReporter reporter = getTelemetryReporter();
        if (reporter != null) {
            reporter.log(level, TAG, msg);
        }
    }
}
