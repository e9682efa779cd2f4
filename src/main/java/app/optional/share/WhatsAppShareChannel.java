/*
 * Wraps a WhatsAppShare handler as a share channel, and refuses to share when WhatsApp is not
 * installed, with an error report and a toast.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.impl.R;

import app.main.ShareContent2;
import app.main.BaseShareChannel;
import app.main.ToastUtils;

public class WhatsAppShareChannel extends BaseShareChannel {

    public WhatsAppShareChannel(Context context) {
        super(context);
        shareHandler =  new WhatsAppShare(context);
    }

    @Override
    public boolean share(ShareContent2 shareContent) {
        // The check comes before delegating, so doShare runs only when WhatsApp is installed; on
        // refusal false is returned and the handler is never called.
        if (!isEnable()) {
            // 分享app不可用
            reportError(TTShareResult.ERROR_SDK_APP_NOT_INSTALL, shareContent);
            ToastUtils.showToast(mContext, 209, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_whatsapp_not_install);
            return false;
        }
        return shareHandler.share(shareContent);
    }

    @Override
    public boolean isEnable() {
        return shareHandler != null && shareHandler.isAvailable();
    }
}
