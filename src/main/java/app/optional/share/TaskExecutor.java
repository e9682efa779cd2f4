/*
 * Runs the deep-link code's network and attribution work off the calling thread, through the
 * default IExecutor.
 */
package app.optional.share;

import com.bytedance.ug.sdk.deeplink.interfaces.IExecutor;

public class TaskExecutor {
    public static void execute(Runnable runnable) {
        IExecutor.DEFAULT.execute(runnable);
    }
}
