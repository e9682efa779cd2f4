/*
 * The background threads of the deep-link code: IExecutor.DEFAULT (and so TaskExecutor) hands its
 * work here.
 */
package app.optional.share;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
