package app.main;

public interface SharePanelCallback {
    /**
     * true stops the click: the panel stays and nothing is shared.
     */
    boolean interceptPanelItemClick(PanelItem item, ShareContent2 content, PanelShareListener shareListener);

    void onPanelItemClick(PanelItem item);

    void onPanelShow();

    void onPanelDismiss(boolean itemClicked);
}
