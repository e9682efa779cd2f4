/*
 * Exercises ShareService's deep-link, clipboard, attribution, invitation and fission calls against
 * a local DeepLinkServerStub. It checks what reaches the game through the Config callbacks and
 * what is reported to AppLogNewUtils and MonitorManager. setUp starts a fresh host each time but
 * creates the server and initialises only when sServer is still null; the state right after that
 * one init is snapshotted into static fields for the two tests about init. Before each test, setUp
 * sends the app to the background and empties the callback lists and both event lists, so
 * assertions see only the test's own calls. Work that finishes later is awaited by polling with
 * TestHost.idle.
 */
package com.bytedance.ttgame.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.ttgame.module.share.api.callback.TTCallBackForAppLink;
import com.bytedance.ttgame.module.share.api.callback.TTCallbackForFission;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDeepLinkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.monitor.MonitorManager;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.server.DeepLinkServerStub;
import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The deep-link jobs through ShareService against the server stand-in. DeepLinkApi.init runs once per
 * JVM, so the first test starts it (with the calls made before it) and the callbacks feed static lists.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * A deep link (it has a non-empty zlink value and the "mygame" scheme from Config) set as the
     * pending call URI just before init. Init must adopt and report it.
     */
    private static final String PENDING = "mygame://pending?zlink=p1";
    /**
     * SCHEMAS gets every scheme handed to dealWithSchema, in order; RESULTS gets one formatted
     * line per fission or invitation callback. Copy-on-write lists let the tests read them while
     * callbacks add entries.
     */
    private static final List<String> SCHEMAS = new CopyOnWriteArrayList<>();
    private static final List<String> RESULTS = new CopyOnWriteArrayList<>();
    /**
     * Set only after initOnce returns, so it doubles as the "already initialised" flag. If init
     * throws, it stays null and the next test's setUp tries again.
     */
    private static DeepLinkServerStub sServer;
    private static String sBase;
    private static Throwable sEarlyError;
    private static String sUriAfterInit;
    private static List<String> sSchemasAfterInit;
    /**
     * Copies taken right after init, because setUp clears the live event lists before every test.
     */
    private static List<Map.Entry<String, JSONObject>> sInitEvents;
    private static List<MonitorManager.Event> sInitMonitor;

    private ShareService mService;

    @Before
    public void setUp() throws Exception {
        // This must come before initOnce, which calls into mService.
        mService = TestHost.start("GooglePlay");
        if (sServer == null) {
            DeepLinkServerStub server = new DeepLinkServerStub();
            // The server's base URL serves both as the listed app-link host (getHostList) and as
            // the fission request base.
            sBase = server.start();
            initOnce();
            sServer = server;
        }
        // Leaves no action URI or queued URI from the previous test. The background test shows
        // that this reset happens.
        background();
        SCHEMAS.clear();
        RESULTS.clear();
        // Cleared after background() so that events caused by the background step are not counted.
        AppLogNewUtils.getEvents().clear();
        MonitorManager.getEvents().clear();
    }

    private void initOnce() {
        // Cleared first so the snapshots below hold only what the early calls and init produce.
        AppLogNewUtils.getEvents().clear();
        MonitorManager.getEvents().clear();
        // Every entry point is called before init. A throw is kept for callsBeforeInitAreIgnored
        // to report, instead of failing setUp.
        try {
            mService.parseNewIntent(view("mygame://early?zlink=e1"));
            mService.checkScheme(clip("mygame://early"));
            mService.onActivated(clip("mygame://early"));
            mService.doAttribution(clip("early"));
            mService.checkFission("https://game.test/?invitation_code=early");
        } catch (Throwable e) {
            sEarlyError = e;
        }
        DeepLinkApi.setCallUri(Uri.parse(PENDING), false);
        mService.initShareDeepLinkConfig(TestHost.app(), new Config());
        sUriAfterInit = DeepLinkApi.getActionUri();
        // Copies, since SCHEMAS and the event lists are cleared before each test.
        sSchemasAfterInit = new ArrayList<>(SCHEMAS);
        sInitEvents = new ArrayList<>(AppLogNewUtils.getEvents());
        sInitMonitor = new ArrayList<>(MonitorManager.getEvents());
    }

    // The host's activity stops: DeepLinkApi listens on the Application it was started with.
    private static void background() {
        Activity activity = new Activity();
        // Dispatches a start and then a stop for the same activity on the Application, by
        // reflection, so its registered lifecycle callbacks see one complete pass into the
        // background.
        for (String call : new String[]{"dispatchActivityStarted", "dispatchActivityStopped"}) {
            ReflectionHelpers.callInstanceMethod(DeepLinkApi.getApplication(), call,
                    ClassParameter.from(Activity.class, activity));
        }
    }

    @Test
    public void initReportsAndRecordsTheUriSetBeforeIt() throws Exception {
        // The first monitor event must be the init report, with status 1.
        assertEquals("zlink_init", sInitMonitor.get(0).serviceName);
        assertEquals(1, sInitMonitor.get(0).category.getInt("status"));
        assertEquals(PENDING, sUriAfterInit);
        // activation() also asserts there was exactly one activation event during init.
        assertEquals(PENDING, activation(sInitEvents).getString("action_uri"));
    }

    @Test
    public void parseNewIntentRecordsAndReportsAZlinkUri() throws Exception {
        String uri = "mygame://open?zlink=z1";
        mService.parseNewIntent(view(uri));
        assertEquals(uri, DeepLinkApi.getActionUri());
        JSONObject event = activation(AppLogNewUtils.getEvents());
        assertEquals("uri_scheme", event.getString("uri_type"));
        // The activation carries app id 1234, the same value the invitation request later sends as
        // app_id.
        assertEquals("1234", event.getString("app_id"));
    }

    @Test
    public void appLinkOnAListedHostHandsItsSchemeToTheGame() throws Exception {
        // The host comes from sBase, so it is in Config's host list. The scheme is URL-encoded in
        // the query and is handed over without waiting, hence no await.
        mService.parseNewIntent(view(sBase + "/go?scheme=" + Uri.encode("mygame://page")));
        assertEquals(Collections.singletonList("mygame://page"), SCHEMAS);
        assertEquals("app_links", activation(AppLogNewUtils.getEvents()).getString("uri_type"));
        // A dispatched app link is also reported to MonitorManager with status 1.
        assertEquals(1, appLinkResult().getInt("status"));
    }

    @Test
    public void appLinkWithoutSchemeIsResolvedThroughItsRedirect() {
        // The link has no scheme parameter, so the service must follow the server's redirect and
        // read the scheme from the landing URL. That happens later, hence await.
        sServer.registerRedirect("/r1", "https://landing.test/?scheme=" + Uri.encode("mygame://redirected"));
        mService.parseNewIntent(view(sBase + "/r1"));
        await(() -> !SCHEMAS.isEmpty());
        assertEquals(Collections.singletonList("mygame://redirected"), SCHEMAS);
    }

    @Test
    public void parseNewIntentQueuesAPlainSchemeUriForAttribution() {
        String uri = "mygame://open?scheme=inner";
        sServer.register("/attribution", "uri", uri, "{\"scheme\":\"mygame://queued\"}");
        mService.parseNewIntent(view(uri));
        assertNull(DeepLinkApi.getActionUri());
        // The clip text is empty, so only the queued URI matches the registered attribution.
        mService.doAttribution(clip(""));
        await(() -> !SCHEMAS.isEmpty());
        assertEquals(Collections.singletonList("mygame://queued"), SCHEMAS);
    }

    @Test
    public void checkSchemeHandsAClipboardSchemeToTheGameAndClearsIt() {
        mService.checkScheme(clip("open mygame://from-clip now"));
        clipboard().setPrimaryClip(ClipData.newPlainText("", "mygame://primary"));
        mService.checkScheme();
        assertEquals(Arrays.asList("mygame://from-clip", "mygame://primary"), SCHEMAS);
        // The clipboard is cleared by work that runs only once the looper idles, so it is checked
        // after TestHost.idle.
        TestHost.idle();
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void onActivatedChecksTheClipboardOnce() throws Exception {
        mService.onActivated(clip("mygame://first-run"));
        await(() -> !SCHEMAS.isEmpty());
        mService.onActivated(clip("mygame://second-run"));
        // A fixed sleep, not await, because the check is that nothing more arrives from the second
        // call.
        Thread.sleep(300);
        assertEquals(Collections.singletonList("mygame://first-run"), SCHEMAS);
    }

    @Test
    public void doAttributionDispatchesTheServersSchemeForBothForms() {
        // The server picks its answer by the value of the "clipboard" parameter, so each form gets
        // its own scheme.
        sServer.register("/attribution", "clipboard", "attr-given", "{\"scheme\":\"mygame://given\"}");
        sServer.register("/attribution", "clipboard", "attr-primary", "{\"scheme\":\"mygame://primary\"}");
        mService.doAttribution(clip("attr-given"));
        // Waits for the first dispatch before changing the primary clip, so the no-argument call
        // reads the new text.
        await(() -> SCHEMAS.size() == 1);
        clipboard().setPrimaryClip(ClipData.newPlainText("", "attr-primary"));
        mService.doAttribution();
        await(() -> SCHEMAS.size() == 2);
        assertEquals(Arrays.asList("mygame://given", "mygame://primary"), SCHEMAS);
    }

    @Test
    public void obtainInvitationCodeAsksForTheTokenInTheText() {
        // Config's token regex "#(\w+)#" pulls TK42 out of the text. The server's msg and token
        // come back as the channel and the inner code.
        sServer.register("/invitation_code", "token", "TK42", "{\"success\":true,\"msg\":\"wechat\",\"token\":\"INV42\"}");
        mService.obtainInvitationCode("copy #TK42# to play");
        await(() -> RESULTS.size() == 1);
        // With no match, the callback gets false, "no token found" and a null code, and no token
        // is sent.
        mService.obtainInvitationCode("no token here");
        await(() -> RESULTS.size() == 2);
        assertEquals(Arrays.asList("code true wechat INV42", "code false no token found null"), RESULTS);
        // The query holds the app id, the device id, the access token from getAccessToken and the
        // extracted token, in that order.
        assertTrue(sServer.getRequests().contains("/invitation_code?app_id=1234&device_id=dev1&access_token=acc&token=TK42"));
    }

    @Test
    public void processUrlAddsTheInvitationCodeAndData() throws Exception {
        // The invitation code is appended after the existing query, then each key of the JSON
        // data.
        assertEquals("https://game.test/share?a=1&invitation_code=INV7&from=panel",
                mService.processUrl("https://game.test/share?a=1", "INV7", new JSONObject().put("from", "panel")));
    }

    @Test
    public void checkFissionReturnsTheServersAnswerForBothForms() {
        // The one-argument form is matched by the "url" parameter. The two-argument form is
        // matched by "clipboard" carrying the second argument. Each answer's success, msg and
        // token reach onResultForCheckFission.
        sServer.register("/fission", "url", "https://game.test/f1", "{\"success\":true,\"msg\":\"ad1\",\"token\":\"jump1\"}");
        sServer.register("/fission", "clipboard", "tmpl", "{\"success\":false,\"msg\":\"ad2\",\"token\":\"jump2\"}");
        mService.checkFission("https://game.test/f1");
        await(() -> RESULTS.size() == 1);
        mService.checkFission("https://game.test/f2", "tmpl");
        await(() -> RESULTS.size() == 2);
        assertEquals(Arrays.asList("fission true ad1 jump1", "fission false ad2 jump2"), RESULTS);
    }

    @Test
    public void isDeepLinkNeedsANonEmptyZlinkParameter() {
        // The URI is a deep link only when its scheme matches and zlink is non-empty. The mailto
        // case is rejected even though both of those hold.
        assertTrue(DeepLinkApi.isDeepLink(Uri.parse("mygame://a?zlink=1"), "mygame"));
        assertFalse(DeepLinkApi.isDeepLink(Uri.parse("mygame://a?zlink="), "mygame"));
        assertFalse(DeepLinkApi.isDeepLink(Uri.parse("mygame://a"), "mygame"));
        assertFalse(DeepLinkApi.isDeepLink(Uri.parse("mailto:x?zlink=1"), "mailto"));
    }

    @Test
    public void onlyTheFirstUriOfAForegroundSessionIsRecordedAndBackgroundDropsQueuedUris() {
        // Within one foreground session only the first deep link is recorded and reported; the
        // second adds no activation event.
        mService.parseNewIntent(view("mygame://a?zlink=1"));
        mService.parseNewIntent(view("mygame://b?zlink=2"));
        assertEquals("mygame://a?zlink=1", DeepLinkApi.getActionUri());
        assertEquals(1, count(AppLogNewUtils.getEvents()));
        // Going to the background clears the action URI and also drops the queued URI. The next
        // attribution request therefore carries no "uri" after its clipboard value.
        background();
        assertNull(DeepLinkApi.getActionUri());
        mService.doAttribution(clip("after-bg"));
        // Waits until that request reaches the server before checking that no request has "uri"
        // following the clipboard value.
        await(() -> sServer.getRequests().stream().anyMatch(r -> r.contains("clipboard=after-bg")));
        assertTrue(sServer.getRequests().stream().noneMatch(r -> r.contains("clipboard=after-bg&uri=")));
        // A new session records its first deep link again.
        mService.parseNewIntent(view("mygame://c?zlink=3"));
        assertEquals("mygame://c?zlink=3", DeepLinkApi.getActionUri());
    }

    @Test
    public void appLinkOnAnUnlistedHostIsReportedAsFailedAndNotDispatched() throws Exception {
        // other.test is not in the host list, so nothing is dispatched and no action URI is
        // recorded. Monitor status 0 with a message naming the host list.
        mService.parseNewIntent(view("https://other.test/go?scheme=" + Uri.encode("mygame://x")));
        assertTrue(SCHEMAS.isEmpty());
        assertNull(DeepLinkApi.getActionUri());
        JSONObject result = appLinkResult();
        assertEquals(0, result.getInt("status"));
        assertTrue(result.getString("error_msg").contains("host list"));
    }

    @Test
    public void callsBeforeInitAreIgnored() {
        // The early calls neither threw nor left a trace: the pending URI still won, there was a
        // single activation event, and no scheme was dispatched.
        assertNull(sEarlyError);
        assertEquals(PENDING, sUriAfterInit);
        assertEquals(1, count(sInitEvents));
        assertTrue(sSchemasAfterInit.isEmpty());
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private static ClipData clip(String text) {
        return ClipData.newPlainText("", text);
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) TestHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static int count(List<Map.Entry<String, JSONObject>> events) {
        int count = 0;
        for (Map.Entry<String, JSONObject> event : events) {
            // Counts only "zlink_activation_events" entries; other event keys in the list are
            // ignored.
            count += "zlink_activation_events".equals(event.getKey()) ? 1 : 0;
        }
        return count;
    }

    /**
     * Asserts exactly one activation event before returning it, so the null return is never
     * reached.
     */
    private static JSONObject activation(List<Map.Entry<String, JSONObject>> events) {
        assertEquals(1, count(events));
        for (Map.Entry<String, JSONObject> event : events) {
            if ("zlink_activation_events".equals(event.getKey())) {
                return event.getValue();
            }
        }
        return null;
    }

    /**
     * Takes the first app-link result, and throws so that a missing report fails with a clear
     * message.
     */
    private static JSONObject appLinkResult() {
        for (MonitorManager.Event event : MonitorManager.getEvents()) {
            if ("zlink_app_link_result".equals(event.serviceName)) {
                return event.category;
            }
        }
        throw new AssertionError("no zlink_app_link_result");
    }

    private static void await(BooleanSupplier done) {
        // Polls up to 250 times with an idle and a 20 ms sleep each, about five seconds plus idle
        // time. The final assertTrue fails the test if the condition never holds.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            TestHost.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Lists "mygame" as the only scheme. Its app-link hosts and fission base URL both come from
     * the local server, and every callback writes into SCHEMAS or RESULTS.
     */
    private static class Config implements ITTShareDeepLinkConfig {
        @Override
        public boolean processCustomParameter(JSONObject jsonObject) {
            return false;
        }

        @Override
        public List<String> getSchemeList() {
            return Collections.singletonList("mygame");
        }

        @Override
        public TTCallBackForAppLink getCallBackForAppLink() {
            return new TTCallBackForAppLink() {
                @Override
                public List<String> getHostList() {
                    return Collections.singletonList(Uri.parse(sBase).getHost());
                }

                @Override
                public boolean dealWithSchema(String appLink) {
                    // Records the scheme and returns List.add's result, which is true for these
                    // lists.
                    return SCHEMAS.add(appLink);
                }
            };
        }

        @Override
        public TTCallbackForFission getCallbackForFission() {
            return new TTCallbackForFission() {
                @Override
                public List<String> getDefaultTokenRegex() {
                    return Collections.singletonList("#(\\w+)#");
                }

                @Override
                public String getRequestBaseUrlForFission() {
                    return sBase;
                }

                @Override
                public String getAccessToken() {
                    return "acc";
                }

                @Override
                public void onResultForInvitationCode(boolean result, String channel, String innerCode) {
                    RESULTS.add("code " + result + " " + channel + " " + innerCode);
                }

                @Override
                public void onResultForCheckFission(boolean alertDialog, String adJson, String jumpUrl) {
                    RESULTS.add("fission " + alertDialog + " " + adJson + " " + jumpUrl);
                }
            };
        }

        @Override
        public boolean dealWithClipboard(String text) {
            return false;
        }
    }
}
