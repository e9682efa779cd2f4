/*
 * Presents an app PanelItem to the share module as an ITTPanelItem, so the module's panel can read
 * the item's text, icon and type. Each getter reads from the wrapped item and falls back to 0, an
 * empty string or null when the item is null. getItemType translates the item's ShareChannel into
 * the module's TTShareItemType constant of the same name. The view and click callbacks have empty
 * bodies, so this adapter only supplies data.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.TTPanelItemViewHolder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import app.main.PanelItem;
import app.main.ShareChannel;

public class PanelItemAdapter implements ITTPanelItem {
    /**
     * Source of every value returned below; set once in the constructor and may be null.
     */
    private PanelItem item;

    public PanelItemAdapter(PanelItem item) {
        this.item = item;
    }

    @Override
    public void onItemClick(TTPanelItemViewHolder holder, TTPanelItemType itemType, TTShareModel ttShareModel) {
    }

    @Override
    public void setItemView(TTPanelItemViewHolder holder) {
    }

    @Override
    public int getTextId() {
        // Resource ids fall back to 0 when there is no item, and getIconId does the same.
        return item == null ? 0 : item.getTextId();
    }

    @Override
    public String getTextStr() {
        // Strings fall back to an empty string rather than null when there is no item, and
        // getIconUrl does the same.
        return item == null ? "" : item.getTextStr();
    }

    @Override
    public int getIconId() {
        return item == null ? 0 : item.getIconId();
    }

    @Override
    public String getIconUrl() {
        return item == null ? "" : item.getIconUrl();
    }

    @Override
    public TTPanelItemType getItemType() {
        // With no item there is no channel, so the type is reported as null.
        if (item == null) {
            return null;
        }
        ShareChannel channel = item.getChannel();
        TTShareItemType type = null;
        // Maps each listed ShareChannel to the TTShareItemType constant with the same name, e.g.
        // WX_TIMELINE becomes TTShareItemType.WX_TIMELINE. The switch has no default, so a channel
        // not listed here leaves type null and the method returns null.
        switch (channel) {
            case WX:
                type = TTShareItemType.WX;
                break;
            case QQ:
                type = TTShareItemType.QQ;
                break;
            case QZONE:
                type = TTShareItemType.QZONE;
                break;
            case COPY_LINK:
                type = TTShareItemType.COPY_LINK;
                break;
            case WEIBO:
                type = TTShareItemType.WEIBO;
                break;
            case WX_TIMELINE:
                type = TTShareItemType.WX_TIMELINE;
                break;
            case SYSTEM:
                type = TTShareItemType.SYSTEM;
                break;
            case FACEBOOK:
                type = TTShareItemType.FACEBOOK;
                break;
            case LINE:
                type = TTShareItemType.LINE;
                break;

            case WHATSAPP:
                type = TTShareItemType.WHATSAPP;
                break;
            case TIKTOK:
                type = TTShareItemType.TIKTOK;
                break;
            case DOUYIN:
                type = TTShareItemType.DOUYIN;
                break;
            case DOUYIN_IM:
                type = TTShareItemType.DOUYIN_IM;
                break;
            case INSTAGRAM:
                type = TTShareItemType.INSTAGRAM;
                break;
            case TWITTER:
                type = TTShareItemType.TWITTER;
                break;
            case KAKAO:
                type = TTShareItemType.KAKAO;
                break;
            case MESSENGER:
                type = TTShareItemType.MESSENGER;
                break;
            case SNAPCHAT:
                type = TTShareItemType.SNAPCHAT;
                break;
            case TOUTIAO:
                type = TTShareItemType.TOUTIAO;
                break;
            case DINGDING:
                type = TTShareItemType.DINGDING;
                break;
            case IMAGE_SHARE:
                type = TTShareItemType.IMAGE_SHARE;
                break;
        }
        return type;
    }
}
