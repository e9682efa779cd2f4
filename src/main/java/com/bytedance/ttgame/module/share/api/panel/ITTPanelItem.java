/*
 * One share-panel entry: a label as a resource id or string, an icon as a resource id or url, its
 * TTPanelItemType, and its own click handling.
 */
package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

public interface ITTPanelItem {
    void onItemClick(TTPanelItemViewHolder holder, TTPanelItemType itemType, TTShareModel shareModel);

    void setItemView(TTPanelItemViewHolder holder);

    int getTextId();

    String getTextStr();

    int getIconId();

    String getIconUrl();

    TTPanelItemType getItemType();
}
