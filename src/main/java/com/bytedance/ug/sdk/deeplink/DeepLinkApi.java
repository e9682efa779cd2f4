/*
 * Static entry point that records how the app was launched (app link or custom scheme), watches
 * foreground and background transitions, and routes incoming intents to host checks, redirect
 * lookups and attribution work. init must run once before most calls. Until then, setCallUri
 * queues its work and the attribution, scheme and activation methods return without doing
 * anything. State lives in static fields: the launch uri type and action uri are set by the first
 * accepted uri and cleared on every move to background, so each foreground session records at most
 * one launch uri. Network requests and attribution run on TaskExecutor, while delayed clipboard
 * clearing is posted to a main-thread handler.
 */
package com.bytedance.ug.sdk.deeplink;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.optional.share.AppForegroundMonitor;
import app.optional.share.SchemeChecker;
import app.optional.share.ClipboardCheckTrigger;
import app.optional.share.EventDataBuilder;
import app.optional.share.ClipboardChecker;
import app.optional.share.DeepLinkDependManager;
import app.optional.share.DeepLinkLogger;
import app.optional.share.DeepLinkEventReporter;
import app.optional.share.ActivationStateChecker;
import app.optional.share.PendingTaskDispatcher;
import app.optional.share.PendingUriTask;
import app.optional.share.UriType;
import app.optional.share.SchemeDispatcher;
import app.optional.share.AttributionManager;
import app.optional.share.DeepLinkConfigStore;
import app.optional.share.ListUtils;
import app.optional.share.MonitorEventSender;
import app.optional.share.JsonUtils;
import app.optional.share.TaskExecutor;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class DeepLinkApi {
    public static final String TAG = "DeepLinkApi";

    /**
     * Flipped to true before doInit runs, so a second init is ignored even when the first one
     * threw.
     */
    private static AtomicBoolean isInited = new AtomicBoolean(false);
    /**
     * Read afresh on every foreground event, so setAutoCheck can change it after init.
     */
    private static boolean sAutoCheck;
    /**
     * Updated only by the foreground callbacks registered in doInit, so it stays false before
     * init.
     */
    private static AtomicBoolean isOnForeground = new AtomicBoolean(false);

    private static DeepLinkDependAbility sDeepLinkDependAbility;
    private static Application sApplication;

    // 为 true 时回到前台不走 sdk 的剪贴板检测逻辑，改走自定义检测
    private static AtomicBoolean sForbidCheckClipboard = new AtomicBoolean(false);
    // 设置启动的 uri 类型
    private static UriType sUriType = UriType.ILLEGAL;
    // 设置Action uri
    private static String sActionUri;
    /**
     * Created on the main looper in doInit and null before it; setCallUriForAppLink posts the
     * delayed clipboard clear here.
     */
    private static Handler sHandler;

    public static void setForbidCheckClipboard(boolean isForbid) {
        sForbidCheckClipboard.getAndSet(isForbid);
    }

    // 判断是否在前台
    public static boolean isOnForeground() {
        return isOnForeground.get();
    }

    /**
     * 初始化，只会执行一次
     *
     * @param deepLinkDependAbility 依赖能力，必须已设置 Application
     */
    public static void init(DeepLinkDependAbility deepLinkDependAbility) {
        // compareAndSet lets only the first caller, even across threads, run doInit.
        if (isInited.compareAndSet(false, true)) {
            doInit(deepLinkDependAbility);
        }
    }

    private static void doInit(DeepLinkDependAbility deepLinkDependAbility) {

        // Start time is passed to the init report at the end, so the report covers the whole
        // setup.
        long start = System.currentTimeMillis();
        JSONObject param = new JSONObject();

        // Both checks throw instead of returning, so a bad setup fails at once; the dependency is
        // already stored when the Application check runs.
        if (null == deepLinkDependAbility) {
            throw new IllegalStateException("DeepLinkDependAbility has not been built before the invocation of the init method");
        }

        sDeepLinkDependAbility = deepLinkDependAbility;
        sApplication = deepLinkDependAbility.getApplication();

        if (null == sApplication) {
            throw new IllegalArgumentException("DeepLinkDependAbility has been built without the call of withApplication(Application application)");
        }

        // The handler is created before the foreground monitor is registered and before pending
        // tasks are flushed, so code run from either can post to it.
        sHandler = new Handler(Looper.getMainLooper());

        sAutoCheck = deepLinkDependAbility.getAutoCheck();

        // Config store and event reporter are set up before the init report below uses the
        // reporter.
        DeepLinkConfigStore.init();
        DeepLinkEventReporter.init(sApplication);

        AppForegroundMonitor.getInstance().register(sApplication,
                new AppForegroundMonitor.Callback() {
                    @Override
                    public void onForeground() {
                        // compareAndSet leaves the flag alone when it is already true, so repeated
                        // foreground events change nothing.
                        isOnForeground.compareAndSet(false, true);

                        DeepLinkLogger.log(TAG, "DeepLinkApi onFront, autoCheck=" + getAutoCheck());

                        // 首先判断是否需要走自定义的逻辑
                        boolean customCheck = sForbidCheckClipboard.get();

                        // With auto check off nothing happens on foreground; with it on, exactly
                        // one of the two branches runs, chosen by the forbid flag read once above.
                        if (getAutoCheck()) {
                            if (customCheck) {
                                // 1. 走自定义逻辑，不走 sdk 检测逻辑
                                ClipboardChecker.getInstance().check(sApplication, "");
                            }
                        }

                        if (getAutoCheck()) {
                            if (!customCheck) {
                                // 2. 走 sdk 逻辑
                                ClipboardCheckTrigger.trigger();
                            }
                        }
                    }

                    @Override
                    public void onBackground() {
                        // Resetting on background lets the next setCallUri after returning be
                        // accepted again, since setCallUriForAppLink only records a uri while the
                        // type is ILLEGAL.
                        isOnForeground.compareAndSet(true, false);
                        DeepLinkLogger.log(TAG, "DeepLinkApi onBack reset uri type");
                        // 清除 UriType
                        DeepLinkApi.reset();

                        // Pending tasks are dropped together with the uri state.
                        PendingTaskDispatcher.clear();
                    }
                });

        // Result code 1 reports the init; flush comes last so anything it runs finds the handler,
        // config store and reporter already set up.
        DeepLinkEventReporter.report(1, param, start);
        PendingTaskDispatcher.flush();
    }

    /**
     * 设置是否自动检测
     *
     * @param auto 是否在回到前台时自动检测
     */
    public static void setAutoCheck(boolean auto) {
        // Takes effect on the next foreground event without any re-registration.
        sAutoCheck = auto;
    }

    static boolean getAutoCheck() {
        return sAutoCheck;
    }

    public static DeepLinkDependAbility getDeepLinkDependAbility() {
        return sDeepLinkDependAbility;
    }

    /**
     * 获取DeepLinkDepend
     */
    public static IDeepLinkDepend getDeepLinkDepend() {
        // Reads from DeepLinkDependManager rather than the stored DeepLinkDependAbility, and
        // throws instead of returning null.
        IDeepLinkDepend depend = DeepLinkDependManager.getDepend();
        if (depend != null) {
            return depend;
        }
        throw new IllegalStateException("DeepLinkDependAbility has not init");
    }

    public static Application getApplication() {
        // Non-null only after doInit has passed its Application check.
        if (null != sApplication) {
            return sApplication;
        }
        throw new IllegalStateException("Application has not init");
    }

    /**
     * 设置 启动的参数
     *
     * @param isClearClipboard 是否清除剪贴板
     */
    public static void setCallUri(Uri uri, boolean isClearClipboard) {
        // Before init the uri is queued with a null callback instead of being handled now.
        if (isInited()) {
            setCallUriForAppLink(uri, isClearClipboard, null);
        } else {
            // 未初始化
            PendingTaskDispatcher.addWhenNotInited(new PendingUriTask(uri, isClearClipboard, null));
        }
    }

    public static void setCallUriForAppLink(Uri uri, boolean isClearClipboard, JSONObject schemeParams) {
        // Once a type is set, later uris are ignored until reset, but the clipboard clear below
        // still runs for them.
        if (null != uri && DeepLinkApi.getUriType() == UriType.ILLEGAL) {
            UriType schemeType = UriType.ILLEGAL;
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    DeepLinkApi.setUriType(UriType.APP_LINKS);
                    schemeType = UriType.APP_LINKS;
                } else if (isDeepLink(uri, scheme)) {
                    DeepLinkApi.setUriType(UriType.URI_SCHEME);
                    schemeType = UriType.URI_SCHEME;
                } else {
                    // 无效的 scheme
                    return;
                }
            }
            // Only uris that passed the scheme checks above reach the logging and event code.
            DeepLinkLogger.log(TAG, "DeepLinkApi setCallUri uri=" + uri.toString());
            // set action url
            DeepLinkApi.setActionUri(uri.toString());

            // report zlink_activation_events
            JSONObject eventData = EventDataBuilder.build(schemeType);

            // Each extra parameter is copied as a string into the event, overwriting a built key
            // of the same name; a failure stops the copy, but the event is still sent.
            if (schemeParams != null) {
                Iterator<String> it = schemeParams.keys();
                try {
                    while (it.hasNext()) {
                        String key = it.next();
                        eventData.put(key, schemeParams.optString(key));
                    }
                } catch (Throwable e) {
                    DeepLinkLogger.log(TAG, "EventData setSchemeParams error", e);
                }
            }
            MonitorEventSender.send("zlink_activation_events", eventData);
        }

        // Runs whether or not the uri was recorded, one second later on the handler from doInit,
        // so passing true relies on init having created it.
        if (isClearClipboard) {
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SchemeChecker.getInstance().clearClipboard();
                }
            }, 1000);
        }
    }

    public static boolean isInited() {
        return isInited.get();
    }

    /**
     * True only when the uri has a non-empty value for the query parameter read below; the scheme
     * itself only has to be non-empty. getQueryParameter throws on opaque uris such as mailto:x,
     * which is caught and yields false.
     */
    public static boolean isDeepLink(Uri uri, String scheme) {
        if (null == uri || TextUtils.isEmpty(scheme)) {
            return false;
        }

        String zlink = null;
        try {
            zlink = uri.getQueryParameter("zlink");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(zlink)) {
            return true;
        }
        return false;
    }

    /**
     * Handles http or https links whose host is in the allowed list. The uri is recorded through
     * setCallUri, then the target scheme comes from the link's own scheme query parameter or, if
     * that is absent, from a redirect lookup by doRequestForSchema. Nothing is reported when the
     * link is not http(s), has no host or no app-link callback is registered.
     */
    private static void parseAppLink(Uri uri, boolean isClearClipboard) {
        if (null == uri) {
            return;
        }

        if (!isAppLink(uri)) {
            return;
        }

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }

        CallBackForAppLink callBackForAppLink = DeepLinkDependManager.getAppLinkCallBack();
        if (callBackForAppLink == null) {
            return;
        }

        // 记录埋点参数
        JSONObject eventParam = new JSONObject();

        long start = System.currentTimeMillis();

        // 校验合法性
        List<String> hostList = DeepLinkConfigStore.getHostList(sApplication);
        // The locally stored hosts take priority; the callback's list is used only when that one
        // is empty.
        if (ListUtils.isEmpty(hostList)) {
            // 1：本地配置的 HostList 为空时，使用回调提供的 HostList
            hostList = callBackForAppLink.getHostList();
        }

        // 2：校验 HostList 不为空，并验证合法
        if (hostList != null && hostList.size() > 0) {
            for (String item : hostList) {
                if (!host.equalsIgnoreCase(item)) {
                    continue;
                }

                setCallUri(uri, isClearClipboard);

                String scheme = null;
                try {
                    scheme = uri.getQueryParameter("scheme");
                } catch (Throwable ignored) {

                }
                if (!TextUtils.isEmpty(scheme)) {
                    // Success is reported before dispatch and timed from the start of this method.
                    DeepLinkEventReporter.reportResult(1, eventParam, start);
                    SchemeDispatcher.dispatch(callBackForAppLink, scheme);
                } else {
                    doRequestForSchema(uri, callBackForAppLink, start);
                }
                return;
            }
            // Reached only when no listed host matched.
            JsonUtils.put(eventParam, "error_msg", "the current host is not included in the host list");
            DeepLinkEventReporter.reportResult(0, eventParam, start);
        } else {
            // 3：HostList 为空
            JsonUtils.put(eventParam, "error_msg", "the host list is empty");
            DeepLinkEventReporter.reportResult(0, eventParam, start);

            // With no host list available, the uri and callback are queued together as a pending
            // task.
            PendingTaskDispatcher.add(new PendingUriTask(uri, isClearClipboard, callBackForAppLink));
        }
    }

    private static boolean isAppLink(Uri uri) {
        if (null == uri) {
            return false;
        }

        // A uri without a scheme is not an app link.
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }

        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Resolves the target scheme by requesting the link without following redirects and reading
     * the scheme query parameter of the Location header. The request runs on TaskExecutor, and the
     * connect timeout in milliseconds comes from DeepLinkConfigStore. Any network failure is
     * swallowed, leaving the response code at -1 and the location empty, which leads to a failed
     * result.
     */
    public static void doRequestForSchema(final Uri uri, final CallBackForAppLink callBackForAppLink, final long originBeginTime) {
        if (null == uri || null == callBackForAppLink) {
            return;
        }

        final String url = uri.toString();
        final int timeout = DeepLinkConfigStore.getTimeout(getApplication());
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String location = "";
                int responseCode = -1;

                // start times only the request, while the passed originBeginTime covers the whole
                // app-link handling and is used for the result reports.
                long start = System.currentTimeMillis();
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("accept", "*/*");
                    connection.setRequestProperty("connection", "Keep-Alive");
                    connection.setConnectTimeout(timeout);
                    // Without following redirects, the Location header of the first response stays
                    // readable.
                    connection.setInstanceFollowRedirects(false);

                    location = connection.getHeaderField("Location");
                    responseCode = connection.getResponseCode();
                } catch (Throwable ignored) {

                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                long timeConsume = System.currentTimeMillis() - start;

                JSONObject passBack = new JSONObject();
                JsonUtils.put(passBack, "response_code", responseCode);
                JsonUtils.put(passBack, "time_consume", timeConsume);
                JsonUtils.put(passBack, "timeout", timeout);
                // Timing metrics are sent even when the request failed.
                MonitorEventSender.send("zlink_network_time_consuming", passBack);

                String scheme = "";
                if (!TextUtils.isEmpty(location)) {
                    try {
                        scheme = Uri.parse(location).getQueryParameter("scheme");
                    } catch (Throwable ignored) {
                    }
                }

                JSONObject schemeObj = new JSONObject();
                // Example: a request that threw after 120 ms reports result 0 with error text
                // ending in 120 ms and dispatches nothing.
                if (TextUtils.isEmpty(scheme)) {
                    JsonUtils.put(schemeObj, "error_msg", "the scheme which request is empty and the time for request is " + timeConsume + " ms");
                    DeepLinkEventReporter.reportResult(0, schemeObj, originBeginTime);
                    return;
                }

                // On success the uri is queued as pending before the scheme is handed to the
                // callback.
                DeepLinkEventReporter.reportResult(1, schemeObj, originBeginTime);
                PendingTaskDispatcher.add(uri);
                SchemeDispatcher.dispatch(callBackForAppLink, scheme);
            }
        });
    }

    /**
     * No-op before init; attribution runs on TaskExecutor, so this returns before it finishes.
     */
    public static void doAttribution() {
        if (!isInited()) {
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AttributionManager.getInstance().attribute();
            }
        });
    }

    /**
     * Same gating and threading as the no-argument form, passing the clip data along.
     */
    public static void doAttribution(final ClipData clipData) {
        if (!isInited()) {
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AttributionManager.getInstance().attribute(clipData);
            }
        });
    }

    /**
     * Does nothing before init; otherwise the lookup runs asynchronously and nothing is returned
     * here.
     */
    public static void obtainInvitationCode(final String info) {
        if (!isInited()) {
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AttributionManager.getInstance().obtainInvitationCode(info);
            }
        });
    }

    /**
     * Unlike the other attribution methods, this neither checks init nor leaves the calling
     * thread.
     */
    public static String processUrl(String url, String invitationCode, Object dataObject) {
        return AttributionManager.getInstance().processUrl(url, invitationCode, dataObject);
    }

    public static void checkFission(String url) {
        // Delegates with an empty clipboard text.
        checkFission(url, "");
    }

    /**
     * Skipped before init; the check runs on TaskExecutor.
     */
    public static void checkFission(final String url, final String clipboardText) {
        if (!isInited()) {
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AttributionManager.getInstance().checkFission(url, clipboardText);
            }
        });
    }

    /**
     * Runs on the calling thread, unlike the attribution methods.
     */
    public static void checkScheme() {
        if (!isInited()) {
            return;
        }

        SchemeChecker.getInstance().checkScheme();
    }

    public static void checkScheme(ClipData clipData) {
        if (!isInited()) {
            return;
        }

        SchemeChecker.getInstance().checkScheme(clipData);
    }

    /**
     * Skipped before init and when ActivationStateChecker reports activation already done;
     * otherwise runs off the calling thread and only prints any failure.
     */
    public static void onActivated() {
        if (!isInited()) {
            return;
        }

        if (ActivationStateChecker.isActivated()) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SchemeChecker.getInstance().onActivated();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same gating and threading as the no-argument form, passing the clip data along.
     */
    public static void onActivated(final ClipData clipData) {
        if (!isInited()) {
            return;
        }

        if (ActivationStateChecker.isActivated()) {
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SchemeChecker.getInstance().onActivated(clipData);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Unlike parseIntent, this ignores intents received before init.
     */
    public static void parseNewIntent(Intent intent) {
        if (!isInited()) {
            return;
        }

        if (null != intent) {
            parseIntent(intent);
        }
    }

    /**
     * Processes the intent's data uri in a fixed order. Marked deep links are recorded with
     * clipboard clearing and queued, uris with a scheme parameter are queued, then app-link
     * parsing and attribution see the same intent. An exception from any step is printed and skips
     * the remaining steps.
     */
    public static void parseIntent(Intent intent) {
        if (null == intent) {
            return;
        }

        Uri uri = intent.getData();

        if (null == uri) {
            return;
        }

        try {
            String ttDeepLink = uri.getQueryParameter("zlink");
            if (!TextUtils.isEmpty(ttDeepLink)) {
                DeepLinkApi.setCallUri(uri, true);

                PendingTaskDispatcher.add(uri);
            }

            String schemeAttr = uri.getQueryParameter("scheme");
            if (!TextUtils.isEmpty(schemeAttr)) {
                PendingTaskDispatcher.add(uri);
            }

            parseAppLink(uri, true);

            AttributionManager.getInstance().parseIntent(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 获取 uri 类型
     */
    static UriType getUriType() {
        // ILLEGAL means no launch uri has been recorded in the current foreground session.
        return sUriType;
    }

    /**
     * 设置 uri 类型
     */
    public static void setUriType(UriType uriType) {
        sUriType = uriType;
    }

    /**
     * reset some values
     */
    static void reset() {
        // Clearing both values lets setCallUriForAppLink accept a new uri.
        setUriType(UriType.ILLEGAL);
        setActionUri(null);
    }

    public static String getActionUri() {
        return sActionUri;
    }

    public static void setActionUri(String actionUri) {
        sActionUri = actionUri;
    }

    /**
     * Null before init.
     */
    public static Handler getHandler() {
        return sHandler;
    }
}
