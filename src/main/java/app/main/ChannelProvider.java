package app.main;

import android.content.Context;

public interface ChannelProvider {
    ShareTarget createChannel(Context context);

    int getIconResId();

    String getShareActionName();

    /**
     * null when the channel takes no activity result.
     */
    ActivityResultHandler createActivityResultHandler();

    String getPackageName();

    boolean isNotInstalled();
}
