/*
 * Panel hooks for an item click, the panel showing, and dismissal, noting whether an item was
 * clicked.
 */
package com.bytedance.ttgame.module.share.api.panel;

public interface OnTTPanelActionCallback {
    void onPanelClick(ITTPanelItem item);

    void onPanelShow();

    void onPanelDismiss(boolean itemClicked);
}
