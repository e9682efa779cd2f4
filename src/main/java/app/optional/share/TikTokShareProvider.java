/*
 * Describes the TikTok channel to the share menu. It covers two TikTok packages, treats the
 * channel as installed when either one is present, and picks one package name for callers.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

import app.main.ShareTarget;
import app.main.ChannelProvider;
import app.main.ActivityResultHandler;
import app.main.PackageUtils;

public class TikTokShareProvider implements ChannelProvider {

    private Context mContext;
    /**
     * TikTokShare also uses both names to grant read access on shared video URIs.
     */
    public static final String PACKAGE_NAME_T = "com.ss.android.ugc.trill";
    public static final String PACKAGE_NAME_M = "com.zhiliaoapp.musically";

    public TikTokShareProvider(Context context) {
        mContext = context;
    }

    @Override
    public ShareTarget createChannel(Context context) {
        return new TikTokShareChannel(context);
    }

    @Override
    public int getIconResId() {
        return R.drawable.share_sdk_share_icon_tiktok;
    }

    @Override
    public String getShareActionName() {
        return mContext.getString(R.string.share_sdk_action_tiktok_share);
    }

    @Override
    public ActivityResultHandler createActivityResultHandler() {
        return null;
    }

    @Override
    public String getPackageName() {
        // PACKAGE_NAME_M wins when it is installed; otherwise PACKAGE_NAME_T is returned, even
        // when neither package is present.
        if (PackageUtils.isInstalled(PACKAGE_NAME_M)) {
            return PACKAGE_NAME_M;
        } else {
            return PACKAGE_NAME_T;
        }
    }

    /**
     * 判断当前该渠道是否不可用
     *
     * @return true - 不可用, false - 可用
     */
    @Override
    public boolean isNotInstalled() {
        // True only when neither of the two packages is installed.
        return !(PackageUtils.isInstalled(PACKAGE_NAME_T) || PackageUtils.isInstalled(PACKAGE_NAME_M));
    }
}
