/*
 * Translates the library's ShareChannel into the game SDK's TTShareItemType by matching constant
 * names one to one, e.g. KAKAO gives TTShareItemType.KAKAO.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import app.main.ShareChannel;

public class ShareChannelMapper {

    public static TTShareItemType toShareItemType(ShareChannel channel) {
        // The null check returns null instead of letting the switch throw NullPointerException.
        if (channel == null) return null;
        switch (channel) {
            case SYSTEM:
                return TTShareItemType.SYSTEM;
            case WX:
                return TTShareItemType.WX;
            case WX_TIMELINE:
                return TTShareItemType.WX_TIMELINE;
            case QQ:
                return TTShareItemType.QQ;
            case QZONE:
                return TTShareItemType.QZONE;
            case WEIBO:
                return TTShareItemType.WEIBO;
            case DOUYIN:
                return TTShareItemType.DOUYIN;
            case DOUYIN_IM:
                return TTShareItemType.DOUYIN_IM;
            case DINGDING:
                return TTShareItemType.DINGDING;
            case COPY_LINK:
                return TTShareItemType.COPY_LINK;
            case LINE:
                return TTShareItemType.LINE;
            case KAKAO:
                return TTShareItemType.KAKAO;
            case WHATSAPP:
                return TTShareItemType.WHATSAPP;
            case SNAPCHAT:
                return TTShareItemType.SNAPCHAT;
            case TWITTER:
                return TTShareItemType.TWITTER;
            case TIKTOK:
                return TTShareItemType.TIKTOK;
            case INSTAGRAM:
                return TTShareItemType.INSTAGRAM;
            case FACEBOOK:
                return TTShareItemType.FACEBOOK;
            case MESSENGER:
                return TTShareItemType.MESSENGER;
            case IMAGE_SHARE:
                return TTShareItemType.IMAGE_SHARE;
            case TOUTIAO:
                return TTShareItemType.TOUTIAO;
        }
        // Any ShareChannel constant without a case here also returns null, so callers receive a
        // null item type for both a null channel and an unmapped one; toShareModel, for example,
        // passes that null straight to setShareType.
        return null;
    }

}
