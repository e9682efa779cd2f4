/*
 * Adapts TelemetryReporter to SdkCore: monitor events are unpacked field by field into
 * MonitorManager, named logs with JSON parameters go to the SdkCoreData singleton, and Android Log
 * priorities become alog levels.
 */
package app.optional.share

import android.util.Log

import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import com.bytedance.ttgame.sdk.module.core.internal.alog.Level
import com.bytedance.ttgame.sdk.module.core.internal.alog.LogManager
import com.bytedance.ttgame.sdk.module.core.internal.monitor.MonitorManager

import app.main.MonitorEvent
import app.main.TelemetryReporter

import org.json.JSONObject

/**
 * 将监控事件和日志转发到 SdkCore
 */
class ShareTelemetryReporter : TelemetryReporter {
    override fun reportMonitorEvent(event: MonitorEvent?) {
        // A null event is still forwarded, with all four fields passed as null.
        MonitorManager.monitorEvent(
            event?.serviceName,
            event?.category,
            event?.metrics,
            event?.extra
        )
    }

    override fun sendLog(event: String?, param: JSONObject?) {
        SdkCoreData.getInstance().sendLog(event, param)
    }

    override fun log(level: Int, tag: String, msg: String) {
        // Unmatched priorities such as Log.VERBOSE or Log.ASSERT fall back to DEBUG.
        val logLevel = when (level) {
            Log.DEBUG -> Level.DEBUG
            Log.INFO -> Level.INFO
            Log.WARN -> Level.WARN
            Log.ERROR -> Level.ERROR
            else -> Level.DEBUG
        }
        LogManager.log(logLevel, tag, msg)
    }
}
