/*
 * Describes the Twitter channel to the share menu: its icon, its action label, its package name,
 * whether Twitter is installed, and a factory for the channel.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

import app.main.ShareTarget;
import app.main.ChannelProvider;
import app.main.ActivityResultHandler;
import app.main.PackageUtils;

public class TwitterShareProvider implements ChannelProvider {

    private Context mContext;
    /**
     * TwitterShare uses this constant for its installed check and its package name, so the
     * provider and the handler test the same package.
     */
    public static final String PACKAGE_NAME = "com.twitter.android";

    public TwitterShareProvider(Context context) {
        mContext = context;
    }

    @Override
    public ShareTarget createChannel(Context context) {
        // Builds the channel from the context passed in; mContext here is used only to load the
        // action label.
        return new TwitterShareChannel(context);
    }

    @Override
    public int getIconResId() {
        return R.drawable.share_sdk_share_icon_twitter;
    }

    @Override
    public String getShareActionName() {
        return mContext.getString(R.string.share_sdk_action_twitter_share);
    }

    @Override
    public ActivityResultHandler createActivityResultHandler() {
        return null;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    /**
     * 判断当前该渠道是否不可用
     *
     * @return true - 不可用, false - 可用
     */
    @Override
    public boolean isNotInstalled() {
        return !PackageUtils.isInstalled(PACKAGE_NAME);
    }
}
