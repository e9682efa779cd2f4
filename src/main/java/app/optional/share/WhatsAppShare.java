/*
 * Passes WhatsApp shares to the inherited doShare, and treats WhatsApp as available when its
 * package is installed.
 */
package app.optional.share;

import android.content.Context;

import app.main.ShareContent2;
import app.main.BaseShareHandler;
import app.main.PackageUtils;

/**
 * 分享交由基类的默认逻辑处理
 */
public class WhatsAppShare extends BaseShareHandler {

    public WhatsAppShare(Context context) {
        super(context);
    }

    @Override
    public boolean share(ShareContent2 shareContent) {
        return doShare(shareContent);
    }

    @Override
    public boolean isAvailable() {
        return PackageUtils.isInstalled(WhatsAppShareProvider.PACKAGE_NAME);
    }

    /**
     * Returns the provider's package name to the base class, so both refer to the same WhatsApp
     * package.
     */
    protected String getPackageName() {
        return WhatsAppShareProvider.PACKAGE_NAME;
    }
}
