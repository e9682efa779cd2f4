/*
 * Told when the panel rows are ready, and asked to reset the original or server items for a piece
 * of content.
 */
package app.main;

import java.util.List;

public interface PanelItemsListener {
    void onPanelRowsReady(SharePanel panel, List<List<PanelItem>> rows);

    void resetOriginalItems(ShareContent2 content);

    void resetServerItems(ShareContent2 content);
}
