package app.main;

/**
 * One channel of the panel, named and drawn by its provider's string and icon resource.
 */
public class PanelItem {
    private final ShareChannel channel;
    private final String textStr;
    private final int iconId;

    PanelItem(ShareChannel channel, String textStr, int iconId) {
        this.channel = channel;
        this.textStr = textStr;
        this.iconId = iconId;
    }

    /**
     * 0: the name is a string (getTextStr), not a resource.
     */
    public int getTextId() {
        return 0;
    }

    public String getTextStr() {
        return textStr;
    }

    public int getIconId() {
        return iconId;
    }

    /**
     * null: the icon is a resource (getIconId), not a url.
     */
    public String getIconUrl() {
        return null;
    }

    public ShareChannel getChannel() {
        return channel;
    }
}
