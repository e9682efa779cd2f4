/*
 * Describes the Line share channel. It builds a LineShareChannel, supplies its icon and label, and
 * reports install state from PACKAGE_NAME.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

import app.main.ChannelProvider;
import app.main.ShareTarget;
import app.main.ActivityResultHandler;
import app.main.PackageUtils;

public class LineChannelProvider implements ChannelProvider {

    public static final String PACKAGE_NAME = "jp.naver.line.android";
    private Context mContext;

    public LineChannelProvider(Context context) {
        mContext = context;
    }

    @Override
    public ShareTarget createChannel(Context context) {
        return new LineShareChannel(context);
    }

    @Override
    public int getIconResId() {
        return R.drawable.share_sdk_share_icon_line;
    }

    @Override
    public String getShareActionName() {
        // The label comes from the constructor's context, not from the one passed to
        // createChannel.
        return mContext.getString(R.string.share_sdk_action_line_share);
    }

    @Override
    public ActivityResultHandler createActivityResultHandler() {
        // Null: this channel does no activity-result routing, unlike the Facebook and Messenger
        // providers.
        return null;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public boolean isNotInstalled() {
        return !PackageUtils.isInstalled(PACKAGE_NAME);
    }
}
