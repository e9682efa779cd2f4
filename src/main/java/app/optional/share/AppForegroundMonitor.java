/*
 * Tells when the app moves to foreground (its first activity started) and to background (its
 * last started activity stopped), by counting started activities through the Application's
 * activity lifecycle callbacks.
 */
package app.optional.share;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppForegroundMonitor {
    private static final AppForegroundMonitor INSTANCE = new AppForegroundMonitor();

    private int mStartedCount;

    public static AppForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public void register(Application application, final Callback callback) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (mStartedCount++ == 0) {
                    callback.onForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // An activity started before register is not counted, so its stop is skipped.
                if (mStartedCount > 0 && --mStartedCount == 0) {
                    callback.onBackground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface Callback {
        void onForeground();

        void onBackground();
    }
}
