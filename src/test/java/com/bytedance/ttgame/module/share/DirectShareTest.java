/*
 * Drives ShareService.share channel by channel under Robolectric. For each channel it checks the
 * result code before the app is installed, the codes for content the channel refuses, and the
 * intent started once the app is installed. share builds a model around a TestHost.Results
 * collector, shares it, idles the looper and returns the next started intent. shareLink goes
 * through ShareSdk with library content whose LINK type has no TT equivalent. file writes a small
 * real file to the cache, so media channels get an existing path. The CN flavor is turned off
 * before the host starts with the "GooglePlay" config.
 */
package com.bytedance.ttgame.module.share;

import static com.bytedance.ttgame.module.share.api.entity.TTShareContentType.H5;
import static com.bytedance.ttgame.module.share.api.entity.TTShareContentType.IMAGE;
import static com.bytedance.ttgame.module.share.api.entity.TTShareContentType.TEXT;
import static com.bytedance.ttgame.module.share.api.entity.TTShareContentType.VIDEO;
import static com.bytedance.ttgame.module.share.api.panel.TTShareItemType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.impl.R;
import com.facebook.FacebookActivity;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Collections;

import app.main.ShareChannel;
import app.main.ShareContent2;
import app.main.ShareContentType;
import app.main.ShareRequest;
import app.main.ShareSdk;
import app.optional.share.ShareEventListenerAdapter;

@RunWith(RobolectricTestRunner.class)
public class DirectShareTest {
    private static final String URL = "https://game.example/p";

    private ShareService service;
    private Activity activity;
    private TestHost.Results results;

    @Before
    public void setUp() throws Exception {
        // Set before TestHost.start so the host starts with the non-CN flavor.
        FlavorUtilKt.setCnFlavor(false);
        service = TestHost.start("GooglePlay");
        activity = TestHost.activity();
        results = new TestHost.Results();
    }

    /**
     * Returns the builder so each test can add only the fields its channel needs.
     */
    private TTShareModel.Builder model(TTShareItemType channel, TTShareContentType type) {
        return new TTShareModel.Builder().setShareType(channel).setShareContentType(type)
                .setEventCallBack(results);
    }

    /**
     * Idles so that work posted by the share runs, then returns the next started intent, or null
     * when the share started none.
     */
    private Intent share(TTShareModel.Builder builder) {
        service.share(activity, builder.build());
        TestHost.idle();
        return TestHost.nextStarted();
    }

    /** Shares library content with a type the TT API has no name for (LINK). */
    private void shareLink(ShareChannel channel, String title, String url) {
        // The adapter tagged "direct" routes this path's result into the same collector as share.
        ShareSdk.launch(new ShareRequest.Builder(activity).shareContent(new ShareContent2.Builder()
                .setChannel(channel).setContentType(ShareContentType.LINK).setTitle(title).setTargetUrl(url)
                .setEventListener(new ShareEventListenerAdapter(results, "direct")).build()).build());
    }

    /**
     * Three non-empty bytes in the activity's cache; the returned path is used as the media URL.
     */
    private String file(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file.getPath();
    }

    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void facebookOpensTheShareDialog() {
        // Before the app is installed, the share shows the not-installed toast and reports 10011.
        // A LINK share with an empty URL reports 10022.
        share(model(FACEBOOK, IMAGE).setImageUrl(URL));
        assertEquals(TestHost.app().getString(R.string.share_sdk_toast_facebook_not_install), latestToast());
        assertEquals(10011, results.lastCode());
        shareLink(ShareChannel.FACEBOOK, "t", "");
        assertEquals(10022, results.lastCode());

        // Once installed, an IMAGE share shows the not-open toast. An H5 link instead starts
        // FacebookActivity for a result.
        TestHost.install("com.facebook.katana");
        share(model(FACEBOOK, IMAGE).setImageUrl(URL));
        assertEquals(TestHost.app().getString(R.string.share_sdk_toast_facebook_not_open), latestToast());
        share(model(FACEBOOK, H5).setTitle("t").setLinkUrl(URL));
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), dialog.getComponent().getClassName());
    }

    @Test
    public void messengerSendsTheLinkToTheApp() {
        share(model(MESSENGER, TEXT).setTitle("t"));
        assertEquals(10011, results.lastCode());
        // Before install, an H5 share reports 10023 where a TEXT share reported 10011.
        share(model(MESSENGER, H5).setTitle("t").setLinkUrl(URL));
        assertEquals(10023, results.lastCode());

        // its dialog needs Messenger's signed platform provider, so the link goes by share intent
        TestHost.install("com.facebook.orca");
        Intent sent = share(model(MESSENGER, H5).setTitle("t").setLinkUrl(URL).setThumbnailUrl(URL));
        assertEquals("com.facebook.orca", sent.getPackage());
        // The text is the title, a space, then the link.
        assertEquals("t " + URL, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(10000, results.lastCode());
    }

    @Test
    public void instagramSendsTheImage() throws Exception {
        String path = file("i.png");
        share(model(INSTAGRAM, IMAGE).setImageUrl(path));
        assertEquals(10011, results.lastCode());

        TestHost.install("com.instagram.android");
        share(model(INSTAGRAM, H5).setTitle("t"));
        // After install, H5 content is refused with 10022; only the IMAGE share sends.
        assertEquals(10022, results.lastCode());
        Intent sent = share(model(INSTAGRAM, IMAGE).setImageUrl(path));
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals("image/*", sent.getType());
        // The image goes out as a content URI, not as the raw file path.
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertEquals(10000, results.lastCode());
    }

    @Test
    public void kakaoSendsTheText() {
        share(model(KAKAO, TEXT).setTitle("t"));
        assertEquals(10011, results.lastCode());

        TestHost.install("com.kakao.talk");
        Intent sent = share(model(KAKAO, TEXT).setTitle("t"));
        assertEquals("com.kakao.talk", sent.getPackage());
        assertEquals("t", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(10000, results.lastCode());
    }

    @Test
    public void lineSendsTheH5GivenAsShareData() {
        // The same H5 share given as TTShareData through shareContent. Its URL comes from the
        // content model's web page URL.
        TTShareData data = new TTShareData.Builder().setActivity(activity).setEventCallback(results)
                .setShareContentModel(new TTShareContentModel.Builder().setShareType(LINE)
                        .setShareContentType(H5).setTitle("t").setWebPageUrl(URL).build()).build();
        service.shareContent(data, false);
        assertEquals(10011, results.lastCode());

        TestHost.install("jp.naver.line.android");
        // An H5 model with a title but no link is refused with 10022, even with the app installed.
        share(model(LINE, H5).setTitle("t"));
        assertEquals(10022, results.lastCode());
        service.shareContent(data, false);
        Intent sent = TestHost.nextStarted();
        assertEquals("jp.naver.line.android", sent.getPackage());
        assertEquals("t " + URL, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(10000, results.lastCode());
    }

    @Test
    public void whatsAppSendsTheVideo() throws Exception {
        String path = file("v.mp4");
        share(model(WHATSAPP, VIDEO).setVideoUrl(path));
        assertEquals(10011, results.lastCode());

        TestHost.install("com.whatsapp");
        Intent sent = share(model(WHATSAPP, VIDEO).setVideoUrl(path));
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("video/*", sent.getType());
        assertEquals(10000, results.lastCode());
    }

    @Test
    public void twitterComposesTheTweet() {
        // An empty title gives 10021 and a null URL gives 10022. Without the app, a valid share
        // opens an ACTION_VIEW intent rather than an app send.
        shareLink(ShareChannel.TWITTER, "", URL);
        assertEquals(10021, results.lastCode());
        shareLink(ShareChannel.TWITTER, "t", null);
        assertEquals(10022, results.lastCode());
        Intent web = share(model(TWITTER, TEXT).setTitle("t"));
        assertEquals(Intent.ACTION_VIEW, web.getAction());

        TestHost.install("com.twitter.android");
        shareLink(ShareChannel.TWITTER, "t", URL);
        Intent sent = TestHost.nextStarted();
        assertEquals("com.twitter.android", sent.getPackage());
        assertEquals("t " + URL, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(10000, results.lastCode());
    }

    @Test
    public void snapchatSendsThePhoto() throws Exception {
        String path = file("s.png");
        share(model(SNAPCHAT, IMAGE).setImageUrl(path));
        assertEquals(10011, results.lastCode());

        TestHost.install("com.snapchat.android");
        Intent sent = share(model(SNAPCHAT, IMAGE).setImageUrl(path));
        assertEquals("com.snapchat.android", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Still one result, the earlier not-installed one: starting the send adds no result yet.
        assertEquals(1, results.results.size());

        try (RandomAccessFile big = new RandomAccessFile(path, "rw")) {
            // One byte over SnapMediaFactory.MAX_PHOTO_SIZE, so no intent starts and the too-large
            // code is reported.
            big.setLength(SnapMediaFactory.MAX_PHOTO_SIZE + 1);
        }
        assertNull(share(model(SNAPCHAT, IMAGE).setImageUrl(path)));
        assertEquals(TTShareResult.ERROR_IMAGE_TOO_LARGE, results.lastCode());
    }

    @Test
    public void tikTokSendsTheVideo() throws Exception {
        String path = file("t.mp4");
        share(model(TIKTOK, VIDEO).setVideoUrl(path));
        assertEquals(10011, results.lastCode());

        TestHost.install("com.ss.android.ugc.trill");
        Intent sent = share(model(TIKTOK, VIDEO).setVideoUrl(path));
        assertEquals(TikTokOpenApi.ACTION_SHARE, sent.getAction());
        // The client key "tt-key" and the single video path go into TikTokOpenApi's extras. As
        // with the photo send, no new result is added.
        assertEquals("tt-key", sent.getStringExtra(TikTokOpenApi.EXTRA_CLIENT_KEY));
        assertEquals(Collections.singletonList(path), sent.getStringArrayListExtra(TikTokOpenApi.EXTRA_VIDEO_PATHS));
        assertEquals(1, results.results.size());
    }

    @Test
    public void systemShareWithoutTheAppReportsNotInstalled() throws Exception {
        // Restarts the host with the "other" config. A LINE share with no app installed starts
        // nothing and reports 10011.
        TestHost.start("other");
        assertNull(share(model(LINE, TEXT).setTitle("t")));
        assertEquals(10011, results.lastCode());
    }
}
