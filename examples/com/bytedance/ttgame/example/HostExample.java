/*
 * Runs the share module's host setup once under Robolectric, then shares one web page to WhatsApp
 * and prints what comes back instead of asserting anything. The config is stored in SdkCoreData
 * and a SecureService is registered with ServiceManager before ShareService.onInit is called, so
 * both are in place when init runs. After that, WhatsApp is installed in Robolectric's package
 * manager, a live Activity is built, and shareContent is called. The last step reads the next
 * started intent from the application's shadow.
 */
package com.bytedance.ttgame.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.ServiceManager;
import com.bytedance.ttgame.module.secure.SecureService;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.module.share.ShareService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.core.internal.InitHook;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, once: the SDK config with share enabled, the services, ShareService.onInit as
 * the host's InitHook, then one share of a web page to WhatsApp as a game does it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Needs the Robolectric runner named on the class; the Android classes used here come from its
     * simulated framework.
     */
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // Share is enabled with a panel id, app id, device id and one entry in the keys object;
        // all values are sample data.
        SdkConfig config = new SdkConfig();
        config.channel = "GooglePlay";
        config.shareConfig = new SdkConfig.ShareConfig();
        config.shareConfig.enable = true;
        config.shareConfig.panelId = "example_panel";
        config.shareConfig.appId = "1234";
        config.shareConfig.deviceId = "device-1";
        config.shareConfig.keys = new JSONObject().put("facebook_app_id", "1234567890");
        SdkCoreData.getInstance().setConfig(config);
        ServiceManager.get().registerService(ISecureService.class, new SecureService());

        // onInit is reached through a cast to InitHook, as a host calls it, with the same config
        // object stored above.
        ShareService shareService = new ShareService();
        ((InitHook) shareService).onInit(app, config);

        // the device has WhatsApp installed
        PackageInfo whatsApp = new PackageInfo();
        // An empty ApplicationInfo is enough for installPackage; after it, a package lookup for
        // com.whatsapp in this test finds the app.
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).installPackage(whatsApp);

        // setup() drives the activity through create, start and resume, so the share receives a
        // live Activity as its context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An H5 share carries a page url, and the title, description and thumbnail url go with it.
        TTShareContentModel content = new TTShareContentModel.Builder()
                .setShareType(TTShareItemType.WHATSAPP)
                .setShareContentType(TTShareContentType.H5)
                .setTitle("Join my team")
                .setDesc("Level 12 boss tonight")
                .setWebPageUrl("https://example.com/invite?id=42")
                .setImageUrl("https://example.com/thumb.png")
                .build();
        TTShareData data = new TTShareData.Builder()
                .setActivity(activity)
                .setShareContentModel(content)
                .setEventCallback(new TTShareEventCallback() {
                    @Override
                    public void onShareResultEvent(TTShareResult result) {
                        // Prints whatever result the service reports; nothing is checked.
                        System.out.println("share result: " + result);
                    }

                    // Permission events are ignored here.
                    @Override
                    public void onPermissionGrantedEvent(TTSharePermissionType type, TTShareModel model, String permission) {
                    }

                    @Override
                    public void onDownloadEvent(TTShareDownloadStatus status, String path, TTShareModel model) {
                        System.out.println("download " + status + ": " + path);
                    }
                })
                .build();

        // The share is started through the IShareService interface, as a game holds the service.
        IShareService service = shareService;
        service.shareContent(data, false);

        // Reads the next intent Robolectric recorded as started; it is null when none was, and the
        // print checks for that before reading EXTRA_TEXT.
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("started: " + started + " text=" + (started == null ? null : started.getStringExtra(Intent.EXTRA_TEXT)));
    }
}
