/*
 * Plays the host app's part for the share tests. config builds an SdkConfig with sharing enabled,
 * fixed ids and a JSON of keys. start clears FileProvider's static cache, keeps the Facebook SDK
 * quiet and registers its activity, stores the config in SdkCoreData and calls onInit. The
 * remaining helpers are shortcuts into Robolectric for the app, installed packages, a ready
 * activity, idling the main looper and the next started activity. Because start replaces the
 * global config, a second start in one test changes what every service started before it sees.
 */
package com.bytedance.ttgame.module.share;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Does the host's part for the tests: the SdkConfig, ShareService.onInit, installed apps, and a
 * TT callback that keeps what the module reports.
 */
public final class TestHost {

    private TestHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Only the channel varies between calls; the keys JSON is what onInit reads the library keys
     * from, and StartTest expects tiktok_client_key to arrive as "tt-key".
     */
    public static SdkConfig config(String channel) throws Exception {
        SdkConfig config = new SdkConfig();
        config.channel = channel;
        config.shareConfig = new SdkConfig.ShareConfig();
        config.shareConfig.enable = true;
        config.shareConfig.panelId = "panel_1";
        config.shareConfig.appId = "1234";
        config.shareConfig.deviceId = "dev1";
        config.shareConfig.keys = new JSONObject()
                .put("facebook_app_id", "fb-app")
                .put("facebook_page_id", "fb-page")
                .put("tiktok_client_key", "tt-key")
                .put("twitter_key", "tw-key")
                .put("twitter_secret", "tw-secret");
        return config;
    }

    /** Starts the module as the host does; "GooglePlay" is the channel whose shares go to the channel code. */
    public static ShareService start(String channel) throws Exception {
        // FileProvider keeps the roots of the first test's data dir; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection is needed; if the FileProvider in use has no field by
        // that name, getDeclaredField throws and start fails.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the Facebook SDK, before it starts, stays off the network; its dialog activity resolves
        FacebookSdk.setExecutor(task -> { });
        // Automatic app-event logging is off and events flush only when asked, so no logging
        // traffic starts from the tests.
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY);
        // Robolectric reports a permission as denied until it is granted this way.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(new ComponentName(app(), FacebookActivity.class));
        SdkConfig config = config(channel);
        // The same config object goes into SdkCoreData and into onInit, so both hold the same
        // settings until the next start.
        SdkCoreData.getInstance().setConfig(config);
        ShareService service = new ShareService();
        service.onInit(app(), config);
        return service;
    }

    /**
     * Each package gets only a name, so its versionCode is 0 and a version check such as
     * TikTokOpenApi.isShareSupportFileProvider fails for it.
     */
    public static void install(String... packageNames) {
        for (String name : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app().getPackageManager()).installPackage(info);
        }
    }

    /**
     * setup takes the activity through create, start and resume; each call builds a new activity,
     * so a test that needs one instance must keep it.
     */
    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs every task due on the main looper, which is where posted work such as dialogs and
     * callbacks waits until idled.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call consumes one started intent and gives null when none is left.
     */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A TT event callback that keeps each result. */
    public static class Results implements TTShareEventCallback {
        /**
         * Public and mutable, so tests read by index and clear between steps; entries come in the
         * order they were reported.
         */
        public final List<TTShareResult> results = new ArrayList<>();
        public final List<TTShareDownloadStatus> downloads = new ArrayList<>();

        @Override
        public void onShareResultEvent(TTShareResult result) {
            results.add(result);
        }

        @Override
        public void onPermissionGrantedEvent(TTSharePermissionType type, TTShareModel model, String permission) {
        }

        @Override
        public void onDownloadEvent(TTShareDownloadStatus status, String path, TTShareModel model) {
            downloads.add(status);
        }

        /**
         * Gives -1 when nothing was reported, so a code assertion fails by value instead of
         * throwing IndexOutOfBoundsException.
         */
        public int lastCode() {
            return results.isEmpty() ? -1 : results.get(results.size() - 1).errorCode;
        }
    }
}
