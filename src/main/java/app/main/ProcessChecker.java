/*
 * Tells whether the code runs in the app's main process, meaning the one whose name equals the
 * package name.
 */
package app.main;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class ProcessChecker {

    public static boolean isInMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        // API 28 and later give the process name directly; older releases search the running
        // processes for this pid.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Returns null when the pid is not listed; equals(null) is false, so an unknown name
        // counts as not main. Example: package "com.game" running in process "com.game:push" gives
        // false.
        return null;
    }
}
