package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

import g.main.ShareChannel;
import g.main.ShareChannelProvider;
import g.main.ShareChannelHandler;
import g.main.AppInstallUtils;

public class TwitterShareProvider implements ShareChannelProvider {

    private Context mContext;
    public static final String PACKAGE_NAME = "com.twitter.android";

    public TwitterShareProvider(Context context) {
        mContext = context;
    }

    @Override
    public ShareChannel createChannel(Context context) {
        return new TwitterShareChannel(context);
    }

    @Override
    public int getIconId() {
        return R.drawable.share_sdk_share_icon_twitter;
    }

    @Override
    public String getChannelName() {
        return mContext.getString(R.string.share_sdk_action_twitter_share);
    }

    @Override
    public ShareChannelHandler getChannelHandler() {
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
    public boolean isUnavailable() {
        return !AppInstallUtils.isAppInstalled(PACKAGE_NAME);
    }
}
