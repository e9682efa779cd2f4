package app.main;

/**
 * The share in progress: its listener and channel, kept for the answers that come back later
 * (activity results, the TikTok entry activity).
 */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    private ShareEventListener shareEventListener;
    private ShareChannel shareChannel;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public ShareEventListener getShareEventListener() {
        return shareEventListener;
    }

    void setShareEventListener(ShareEventListener shareEventListener) {
        this.shareEventListener = shareEventListener;
    }

    public ShareChannel getShareChannel() {
        return shareChannel;
    }

    void setShareChannel(ShareChannel shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void reset() {
        shareEventListener = null;
        shareChannel = null;
    }
}
