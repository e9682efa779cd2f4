package app.main;

import java.util.Locale;

public enum ShareChannel {
    SYSTEM, WX, WX_TIMELINE, QQ, QZONE, WEIBO, DOUYIN, DOUYIN_IM, DINGDING, COPY_LINK, LINE, KAKAO, WHATSAPP,
    SNAPCHAT, TWITTER, TIKTOK, INSTAGRAM, FACEBOOK, MESSENGER, IMAGE_SHARE, TOUTIAO;

    /**
     * The channel string: the lowercase name ("wx_timeline"), null for null.
     */
    public static String getChannelName(ShareChannel channel) {
        return channel == null ? null : channel.name().toLowerCase(Locale.ROOT);
    }

    /**
     * The channel of a channel string; null for null or an unknown string.
     */
    public static ShareChannel fromChannel(String channelName) {
        for (ShareChannel channel : values()) {
            if (getChannelName(channel).equals(channelName)) {
                return channel;
            }
        }
        return null;
    }
}
