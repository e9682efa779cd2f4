/*
 * Share channels a panel can offer; because they implement TTPanelItemType, they also serve as
 * panel item types.
 */
package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;

import java.util.Locale;

public enum TTShareItemType implements TTPanelItemType {
    SYSTEM,
    WX,
    WX_TIMELINE,
    QQ,
    QZONE,
    WEIBO,
    DOUYIN,
    DOUYIN_IM,
    DINGDING,
    COPY_LINK,
    LINE,
    KAKAO,
    WHATSAPP,
    SNAPCHAT,
    TWITTER,
    TIKTOK,
    INSTAGRAM,
    FACEBOOK,
    MESSENGER,
    IMAGE_SHARE,
    TOUTIAO;

    /**
     * 渠道名，即小写的常量名，如 WX_TIMELINE 为 "wx_timeline"
     */
    public static String getChannel(TTShareItemType type) {
        // Locale.ROOT gives the same result on every device; under a Turkish default locale,
        // TIKTOK would otherwise lowercase with a dotless i.
        return type == null ? null : type.name().toLowerCase(Locale.ROOT);
    }
}
