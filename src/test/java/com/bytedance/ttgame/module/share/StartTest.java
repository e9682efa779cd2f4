/*
 * Checks when ShareService.onInit starts the share library. On the main process with sharing
 * enabled it is expected to set up ShareSdk components, pass the TikTok client key from the
 * config's keys and provide a FACEBOOK channel provider. With sharing disabled, or in a process
 * named after the package plus ":push", the components stay null.
 */
package com.bytedance.ttgame.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bytedance.ttgame.core.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import app.main.ShareChannel;
import app.main.ShareSdk;
import app.main.ShareSdkManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void onInitStartsTheLibraryWithTheHostsKeys() throws Exception {
        TestHost.start("GooglePlay");
        assertNotNull(ShareSdk.getComponents());
        assertEquals("tt-key", ShareSdkManager.getInstance().getTikTokClientKey());
        assertNotNull(ShareSdk.getComponents().getChannelProvider()
                .getChannelProvider(TestHost.app(), ShareChannel.FACEBOOK));
    }

    @Test
    public void onInitStartsNothingWhenDisabledOrOutsideTheMainProcess() throws Exception {
        // ShareSdk keeps its components statically, so they are cleared first; otherwise a
        // previous start would make the null checks pass or fail for the wrong reason.
        ShareSdk.setup(null, null);
        SdkConfig config = TestHost.config("GooglePlay");
        config.shareConfig.enable = false;
        new ShareService().onInit(TestHost.app(), config);
        assertNull(ShareSdk.getComponents());

        // Robolectric then reports a secondary process of the same package, so start runs outside
        // the main process.
        ShadowApplication.setProcessName(TestHost.app().getPackageName() + ":push");
        TestHost.start("GooglePlay");
        assertNull(ShareSdk.getComponents());
    }
}
