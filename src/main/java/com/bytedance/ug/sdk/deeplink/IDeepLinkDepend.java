/*
 * Services the host app supplies to the deep-link code: event and status reporting, device and app
 * identifiers, monitor config and report URLs, its own scheme list, clipboard interception, extra
 * parameters, a delay in milliseconds and debug and error logging. DeepLinkApi.getDeepLinkDepend
 * returns the registered instance or throws when none is registered.
 */
package com.bytedance.ug.sdk.deeplink;

import java.util.List;

import org.json.JSONObject;

public interface IDeepLinkDepend {
    // 返回日志上报事件
    void onEvent(String eventName, JSONObject jsonObject);

    // 返回设备did信息
    String getDeviceId();

    // 返回合作 appid
    String getAppId();

    // 设置监控配置url
    List<String> getMonitorConfigUrl();

    // 设置监控上报url
    List<String> getMonitorReportUrl();

    /**
     * 返回接入方的 scheme 集合
     */
    List<String> getSchemeList();

    // 状态与耗时监控
    void monitorStatusAndDuration(String serviceName, int status, JSONObject jsonObject, final JSONObject categoryJsonObject);

    // 处理接入方拦截逻辑
    boolean dealWithClipboard(String data);

    // 拓展参数
    boolean processCustomParameter(JSONObject jsonObject);

    // 延迟时长（毫秒）
    long delayMillis();

    // 日志上报接口LOG.D方法
    void logD(String tag, String msg);

    // 日志上报接口 LOG.E方法
    void logE(String tag, String msg, Throwable throwable);
}
