package app.optional.share;

import android.content.Context;

import g.main.ShareContent2;
import g.main.BaseShareHandler;
import g.main.AppInstallUtils;

/**
 * 分享交由基类的默认逻辑处理
 */
public class WhatsAppShare extends BaseShareHandler {

    public WhatsAppShare(Context context) {
        super(context);
    }

    @Override
    public boolean share(ShareContent2 shareContent) {
        return defaultShare(shareContent);
    }

    @Override
    public boolean isAvailable() {
        return AppInstallUtils.isAppInstalled(WhatsAppShareProvider.PACKAGE_NAME);
    }

    protected String getPackageName() {
        return WhatsAppShareProvider.PACKAGE_NAME;
    }
}
