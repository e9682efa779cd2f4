/*
 * Checks that answers coming back from other apps reach the TT callback. A Facebook dialog result
 * goes through handleShareResultOnActivityResult, and a TikTok answer arrives when the library's
 * BaseTikTokEntryActivity is created. A permission result is forwarded to PermissionMediator. The
 * last test checks when shareBehindEnable is true and that shareContentSilent routes a DOUYIN
 * share to DouYinBehindShare. setUp starts the module on "GooglePlay" with the CN flavor off, and
 * one Results gathers every outcome, so indexes into results.results count across all shares
 * within a test.
 */
package com.bytedance.ttgame.module.share;

import static com.bytedance.ttgame.module.share.api.panel.TTShareItemType.DOUYIN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.douyin.DouYinBehindShare;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ug.sdk.share.channel.tiktok.view.BaseTikTokEntryActivity;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.NativeProtocol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareAnswerTest {
    private ShareService service;
    private Activity activity;
    private TestHost.Results results;

    @Before
    public void setUp() throws Exception {
        // The flavor is set through a static setter that StrategyRulesTest also changes, so each
        // test here pins it off before starting the module.
        FlavorUtilKt.setCnFlavor(false);
        service = TestHost.start("GooglePlay");
        activity = TestHost.activity();
        results = new TestHost.Results();
    }

    /**
     * Every model built here reports to the same results, which is why later indexes grow with
     * each share.
     */
    private TTShareModel.Builder model(TTShareItemType channel, TTShareContentType type) {
        return new TTShareModel.Builder().setShareType(channel).setShareContentType(type)
                .setEventCallBack(results);
    }

    @Test
    public void facebookActivityResultReachesTheCallback() {
        TestHost.install("com.facebook.katana");
        service.share(activity, model(TTShareItemType.FACEBOOK, TTShareContentType.H5)
                .setTitle("t").setLinkUrl("https://game.example/p").build());
        // The FACEBOOK share is expected to open Facebook's activity for a result with the Share
        // request code, and the answer must echo that code to be routed.
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode(), dialog.requestCode);

        // createProtocolResultIntent carries the exception inside the result intent; a
        // cancellation is expected to map to 10001.
        service.handleShareResultOnActivityResult(dialog.requestCode, Activity.RESULT_CANCELED,
                NativeProtocol.createProtocolResultIntent(dialog.intent, null, new FacebookOperationCanceledException()));
        assertEquals(1, results.results.size());
        assertEquals(10001, results.lastCode());
        assertEquals(TTShareItemType.FACEBOOK, results.results.get(0).shareType);

        service.share(activity, model(TTShareItemType.FACEBOOK, TTShareContentType.H5)
                .setTitle("t").setLinkUrl("https://game.example/p").build());
        dialog = shadowOf(activity).getNextStartedActivityForResult();
        // RESULT_OK is passed, yet the FacebookException inside the intent decides the outcome:
        // 10002 with the exception's message as errorMsg.
        service.handleShareResultOnActivityResult(dialog.requestCode, Activity.RESULT_OK,
                NativeProtocol.createProtocolResultIntent(dialog.intent, null, new FacebookException("network down")));
        assertEquals(10002, results.lastCode());
        assertEquals("network down", results.results.get(1).errorMsg);
    }

    /**
     * Builds an answer in the format TikTokOpenApi reads, type 4 with an error code, and creating
     * the entry activity delivers it; for code -2 the message is "msg-2" and the extras carry
     * state "s-2".
     */
    private Activity answerTikTok(int errorCode) {
        Bundle extras = new Bundle();
        extras.putString("state", "s" + errorCode);
        Intent answer = new Intent(TestHost.app(), BaseTikTokEntryActivity.class)
                .putExtra(TikTokOpenApi.EXTRA_TYPE, 4).putExtra(TikTokOpenApi.EXTRA_ERROR_CODE, errorCode)
                .putExtra(TikTokOpenApi.EXTRA_ERROR_MSG, "msg" + errorCode).putExtra(TikTokOpenApi.EXTRA_EXTRAS, extras);
        return Robolectric.buildActivity(BaseTikTokEntryActivity.class, answer).create().get();
    }

    @Test
    public void tikTokAnswerReachesTheCallbackOnce() throws Exception {
        TestHost.install("com.ss.android.ugc.trill");
        File video = new File(activity.getCacheDir(), "t.mp4");
        assertTrue(video.createNewFile());
        // Each pair is a TikTok error code and the TT code expected for it: 0 gives 10000, -2
        // gives 10001, -1 gives 10002; the raw code is also expected in detailErrorCode.
        int[][] answers = {{0, 10000}, {-2, 10001}, {-1, 10002}};
        for (int[] answer : answers) {
            service.share(activity, model(TTShareItemType.TIKTOK, TTShareContentType.VIDEO)
                    .setVideoUrl(video.getPath()).build());
            // The entry activity is expected to finish itself once it has handled the answer.
            assertTrue(answerTikTok(answer[0]).isFinishing());
            TTShareResult result = results.results.get(results.results.size() - 1);
            assertEquals(answer[1], result.errorCode);
            assertEquals(answer[0], result.detailErrorCode);
            assertEquals("msg" + answer[0], result.errorMsg);
            assertEquals("s" + answer[0], result.extraBundle.getString("state"));
        }
        // A fourth answer with no share waiting must add no result, so the count stays 3 and each
        // share is answered at most once.
        answerTikTok(0);
        assertEquals(3, results.results.size());
        assertEquals(TTShareItemType.TIKTOK, results.results.get(0).shareType);

        // Once the app has a launcher activity, an answer is expected to relaunch it by component
        // with CATEGORY_LAUNCHER and FLAG_ACTIVITY_RESET_TASK_IF_NEEDED and no package set.
        ComponentName main = new ComponentName(TestHost.app(), "com.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(TestHost.app().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(TestHost.app().getPackageManager()).addIntentFilterForActivity(main, launcher);
        // Older started activities are dropped so nextStarted returns the relaunch and not an
        // earlier intent.
        shadowOf(TestHost.app()).clearNextStartedActivities();
        answerTikTok(0);
        Intent relaunch = TestHost.nextStarted();
        assertEquals(main, relaunch.getComponent());
        assertNull(relaunch.getPackage());
        assertTrue(relaunch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) != 0);
    }

    @Test
    public void permissionResultReachesThePermissionMediator() {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        int[] grants = {0};
        // Request code 7, the arrays and the very same activity are expected to reach
        // PermissionMediator unchanged; a grant of 0 is PackageManager.PERMISSION_GRANTED.
        service.onRequestPermissionsResult(activity, 7, permissions, grants);
        assertSame(activity, PermissionMediator.getLastActivity());
        assertEquals(7, PermissionMediator.getLastRequestCode());
        assertArrayEquals(permissions, PermissionMediator.getLastPermissions());
        assertArrayEquals(grants, PermissionMediator.getLastGrantResults());
    }

    @Test
    public void behindShareIsTheToutiaoChannelsAlone() throws Exception {
        // Expected: true with login way "douyin", false with "google" alone, true again once an
        // aweme name is set; both are reset to null so later tests see neither.
        GameSdkConfig.setLoginWay("douyin");
        assertTrue(service.shareBehindEnable());
        GameSdkConfig.setLoginWay("google");
        assertFalse(service.shareBehindEnable());
        GameSdkConfig.setAwemeName("aweme");
        assertTrue(service.shareBehindEnable());
        GameSdkConfig.setLoginWay(null);
        GameSdkConfig.setAwemeName(null);

        // DouYinBehindShare records calls in a static list, so it is cleared to count only this
        // test's calls.
        DouYinBehindShare.getCalls().clear();
        TTShareData data = new TTShareData.Builder().setActivity(activity).setEventCallback(results)
                .setShareContentModel(new TTShareContentModel.Builder().setShareType(DOUYIN)
                        .setShareContentType(TTShareContentType.TEXT).setTitle("t").build()).build();
        // Expected as exactly one call carrying the same activity, the content model's title and
        // withAnchor true.
        service.shareContentSilent(data, true);
        assertEquals(1, DouYinBehindShare.getCalls().size());
        DouYinBehindShare.Call call = DouYinBehindShare.getCalls().get(0);
        assertSame(activity, call.activity);
        assertEquals("t", call.shareModel.getTitle());
        assertTrue(call.withAnchor);

        // The returned service is not kept; the already started service is expected to see the new
        // channel through the config that start puts into SdkCoreData, so it refuses with
        // ERROR_BEHIND_NOT_TOUTIAO and makes no call.
        TestHost.start("other");
        service.shareContentBehind(activity, model(DOUYIN, TTShareContentType.TEXT).build(), false);
        assertEquals(1, DouYinBehindShare.getCalls().size());
        TTShareResult result = results.results.get(0);
        assertEquals(TTShareResult.ERROR_BEHIND_NOT_TOUTIAO, result.errorCode);
        assertEquals(DOUYIN, result.shareType);
        // a model without a callback is refused all the same
        service.shareContentBehind(activity, new TTShareModel.Builder().setShareType(DOUYIN).build(), false);
    }
}
