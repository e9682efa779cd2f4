/*
 * Launch uris that wait. Those given before init (addWhenNotInited) run once when init flushes
 * them. Those of the current foreground session (add) are kept for attribution, which sends the
 * newest to the server, and are dropped when the app moves to background (clear).
 */
package app.optional.share;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PendingTaskDispatcher {
    private static final List<PendingUriTask> sTasksBeforeInit = new ArrayList<>();
    private static final List<PendingUriTask> sSessionTasks = new ArrayList<>();

    public static synchronized void addWhenNotInited(PendingUriTask task) {
        sTasksBeforeInit.add(task);
    }

    public static void add(Uri uri) {
        add(new PendingUriTask(uri, false, null));
    }

    public static synchronized void add(PendingUriTask task) {
        sSessionTasks.add(task);
    }

    public static void flush() {
        List<PendingUriTask> tasks;
        synchronized (PendingTaskDispatcher.class) {
            tasks = new ArrayList<>(sTasksBeforeInit);
            sTasksBeforeInit.clear();
        }
        for (PendingUriTask task : tasks) {
            task.run();
        }
    }

    public static synchronized void clear() {
        sSessionTasks.clear();
    }

    /**
     * The newest uri of the current foreground session, or null.
     */
    static synchronized Uri getLastUri() {
        return sSessionTasks.isEmpty() ? null : sSessionTasks.get(sSessionTasks.size() - 1).getUri();
    }
}
