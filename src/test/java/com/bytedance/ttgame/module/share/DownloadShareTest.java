/*
 * Checks that a video share given a remote URL is downloaded before it is sent. A local HttpServer
 * answers one path with a 2048-byte body, so the first share is expected to report START then
 * SUCCESS and hand the chat app a content Uri. A second share points at a path with no handler,
 * which the server answers with 404, and is expected to report START then FAILED and start
 * nothing. Results and download states collect in one TestHost.Results, which await polls while
 * running the main looper.
 */
package com.bytedance.ttgame.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadShareTest {

    @Test
    public void remoteVideoIsDownloadedThenSharedAndAFailedDownloadIsReported() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress when the
        // base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            byte[] body = new byte[2048];
            // Passing the body length fixes the Content-Length, so the client reads exactly 2048
            // bytes and the exchange closes cleanly.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            ShareService service = TestHost.start("GooglePlay");
            TestHost.install("com.whatsapp");
            TestHost.Results results = new TestHost.Results();
            service.share(TestHost.activity(), new TTShareModel.Builder().setShareType(TTShareItemType.WHATSAPP)
                    .setShareContentType(TTShareContentType.VIDEO).setVideoUrl(base + "/clip.mp4")
                    .setEventCallBack(results).build());
            Intent sent = await(results, 1);
            assertEquals(Arrays.asList(TTShareDownloadStatus.START, TTShareDownloadStatus.SUCCESS), results.downloads);
            assertEquals(10000, results.lastCode());
            assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

            // Only the download states are cleared; results keeps the first share's entry, so the
            // failed share is the second result, hence await(results, 2).
            results.downloads.clear();
            service.share(TestHost.activity(), new TTShareModel.Builder().setShareType(TTShareItemType.WHATSAPP)
                    .setShareContentType(TTShareContentType.VIDEO).setVideoUrl(base + "/missing.mp4")
                    .setEventCallBack(results).build());
            // A failed download is expected to start no activity, so nextStarted gives null here.
            assertNull(await(results, 2));
            assertEquals(Arrays.asList(TTShareDownloadStatus.START, TTShareDownloadStatus.FAILED), results.downloads);
            assertEquals(10066, results.lastCode());
        } finally {
            server.stop(0);
        }
    }

    /**
     * The download finishes asynchronously, so each pass sleeps 50 ms and then idles the main
     * looper to run anything posted there; 100 passes cap the wait at about five seconds.
     */
    private static Intent await(TestHost.Results results, int count) throws InterruptedException {
        // The loop can end with fewer results than asked for; the started activity is returned
        // anyway, and a timeout only shows up when a later assertion fails.
        for (int i = 0; i < 100 && results.results.size() < count; i++) {
            Thread.sleep(50);
            TestHost.idle();
        }
        return TestHost.nextStarted();
    }
}
