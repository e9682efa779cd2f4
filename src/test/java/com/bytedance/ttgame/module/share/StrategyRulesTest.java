/*
 * Checks which path a text share to SNAPCHAT takes, depending on the channel and the CN flavor.
 * shareText starts the module, installs the Snapchat package and shares "hi". The model then
 * carries the chosen strategy and the disable-share-info flag. assertSentBySystem expects an
 * ACTION_SEND intent to that package with 10000, and assertSentByChannel expects no strategy,
 * nothing started and 10040. Expected: "other" goes the system way (DOUYIN gets "sdk");
 * "GooglePlay" leaves the share to the channel unless the flavor is CN, where "bsdkintl" does so
 * instead.
 */
package com.bytedance.ttgame.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Snapchat's own code refuses text (10040); the system strategy sends it to the Snapchat app.
 */
@RunWith(RobolectricTestRunner.class)
public class StrategyRulesTest {

    /**
     * Both shares of a test report here, so lastCode always reads the most recent share.
     */
    private final TestHost.Results results = new TestHost.Results();

    /**
     * The CN flavor is static and the second test turns it on; resetting it keeps it from leaking
     * into later tests.
     */
    @After
    public void resetFlavor() {
        FlavorUtilKt.setCnFlavor(false);
    }

    /**
     * The model is returned because the service is expected to write the strategy and the
     * share-info flag back into it.
     */
    private TTShareModel shareText(String channel, TTShareItemType type) throws Exception {
        IShareService service = TestHost.start(channel);
        TestHost.install("com.snapchat.android");
        TTShareModel model = new TTShareModel.Builder().setShareContentType(TTShareContentType.TEXT)
                .setTitle("hi").setShareType(type).setEventCallBack(results).build();
        Activity activity = TestHost.activity();
        service.share(activity, model);
        TestHost.idle();
        return model;
    }

    private void assertSentBySystem() {
        Intent sent = TestHost.nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.snapchat.android", sent.getPackage());
        assertEquals("hi", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(10000, results.lastCode());
    }

    private void assertSentByChannel(TTShareModel model) {
        assertNull(model.getShareStrategy());
        assertFalse(model.isDisableGetShareInfo());
        assertNull(TestHost.nextStarted());
        assertEquals(10040, results.lastCode());
    }

    @Test
    public void otherChannelsShareBySystemAndDouyinBySdk() throws Exception {
        TTShareModel model = shareText("other", TTShareItemType.SNAPCHAT);
        assertEquals("sys", model.getShareStrategy());
        assertTrue(model.isDisableGetShareInfo());
        assertSentBySystem();

        // DOUYIN on the same channel is expected to get "sdk" with share info left enabled; no
        // intent is checked for it.
        model = shareText("other", TTShareItemType.DOUYIN);
        assertEquals("sdk", model.getShareStrategy());
        assertFalse(model.isDisableGetShareInfo());
    }

    @Test
    public void toutiaoChannelDependsOnFlavorAndLeavesTheShareToTheChannel() throws Exception {
        assertSentByChannel(shareText("GooglePlay", TTShareItemType.SNAPCHAT));

        // With CN on, the channel that leaves the share to the channel code is "bsdkintl", and
        // "GooglePlay" now goes the system way.
        FlavorUtilKt.setCnFlavor(true);
        assertSentByChannel(shareText("bsdkintl", TTShareItemType.SNAPCHAT));
        shareText("GooglePlay", TTShareItemType.SNAPCHAT);
        assertSentBySystem();
    }
}
