/*
 * Runs the shared BaseShareHandler flow for the package named by LineChannelProvider. Audio
 * content is rejected, and the handler counts as available only while that package is installed.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

import app.main.ShareContent2;
import app.main.BaseShareHandler;
import app.main.PackageUtils;

public class LineShareHandler extends BaseShareHandler {

    public LineShareHandler(Context context) {
        super(context);
    }

    @Override
    protected String getPackageName() {
        return LineChannelProvider.PACKAGE_NAME;
    }

    @Override
    public boolean share(ShareContent2 shareContent) {
        // Returns doShare's result without reporting a failure in this method.
        return doShare(shareContent);
    }

    @Override
    protected boolean shareAudio(Context context, ShareContent2 shareContent) {
        // 不支持音频分享
        mErrorCode = TTShareResult.ERROR_SDK_IMAGE_AND_TEXT_NOT_SUPPORT;
        return false;
    }

    @Override
    public boolean isAvailable() {
        return PackageUtils.isInstalled(LineChannelProvider.PACKAGE_NAME);
    }
}
