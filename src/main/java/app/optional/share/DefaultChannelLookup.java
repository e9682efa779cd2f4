/*
 * Finds a channel's ChannelProvider by creating its com.bytedance.ug.sdk.share.keep.impl
 * <X>ShareImpl(Context) by class name, so a game that leaves a channel's classes out still runs.
 */
package app.optional.share;

import android.content.Context;

import app.main.ChannelProvider;
import app.main.ShareChannel;

public class DefaultChannelLookup {
    private static final String IMPL_PACKAGE = "com.bytedance.ug.sdk.share.keep.impl.";

    /**
     * The channel's provider, or null for a channel without one or when its class is absent.
     */
    public ChannelProvider lookup(Context context, ShareChannel channel) {
        String className = getImplClassName(channel);
        if (className == null) {
            return null;
        }
        try {
            return (ChannelProvider) Class.forName(IMPL_PACKAGE + className)
                    .getConstructor(Context.class)
                    .newInstance(context);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static String getImplClassName(ShareChannel channel) {
        switch (channel) {
            case FACEBOOK:
                return "FacebookShareImpl";
            case INSTAGRAM:
                return "InstagramShareImpl";
            case KAKAO:
                return "KakaoShareImpl";
            case LINE:
                return "LineShareImpl";
            case MESSENGER:
                return "MessengerShareImpl";
            case SNAPCHAT:
                return "SnapChatShareImpl";
            case TIKTOK:
                return "TiktokShareImpl";
            case TWITTER:
                return "TwitterShareImpl";
            case WHATSAPP:
                return "WhatsAppShareImpl";
            default:
                return null;
        }
    }
}
