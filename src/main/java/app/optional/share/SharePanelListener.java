/*
 * Bridges the app's share panel callbacks to the share module's OnTTPanelActionCallback and
 * records panel activity through SdkCoreData.sendLog. A click is passed on with the item wrapped
 * in a PanelItemAdapter and then logged as click_share. A dismiss is passed on and logged as
 * cancel_share_panel. The listener also holds the TTShareModel being shared, so a click can change
 * its share strategy.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import app.main.PanelShareListener;
import app.main.SharePanelCallback;
import app.main.ShareContent2;
import app.main.PanelItem;
import app.main.ShareChannel;

import org.json.JSONObject;

public class SharePanelListener implements SharePanelCallback {
    private OnTTPanelActionCallback actionCallback;
    /**
     * The model passed in at construction, changed in place on a DOUYIN click; if it is null, no
     * strategy is set.
     */
    private TTShareModel shareModel;

    public SharePanelListener(OnTTPanelActionCallback callback, TTShareModel model) {
        this.actionCallback = callback;
        this.shareModel = model;
    }

    @Override
    public boolean interceptPanelItemClick(PanelItem panelItem, ShareContent2 shareModel, PanelShareListener shareListener) {
        return false;
    }

    @Override
    public void onPanelItemClick(PanelItem panelItem) {
        // panelItem is read without a null check below, so callers must pass a non-null item.
        if (actionCallback != null) {
            actionCallback.onPanelClick(new PanelItemAdapter(panelItem));
        }

        // Douyin shares are routed through the SDK strategy
        if (panelItem.getChannel() == ShareChannel.DOUYIN && shareModel != null) {
            shareModel.setShareStrategy("sdk");
        }

        try {
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("channel", ShareChannel.getChannelName(panelItem.getChannel()));
            paramsObject.put("from", "panel");

            SdkCoreData.getInstance().sendLog("click_share", paramsObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPanelShow() {
        if (actionCallback != null) {
            actionCallback.onPanelShow();
        }
    }

    @Override
    public void onPanelDismiss(boolean itemClicked) {
        if (actionCallback != null) {
            actionCallback.onPanelDismiss(itemClicked);
        }
        // Logged after forwarding, whether or not a callback is set and whether or not an item was
        // clicked.
        SdkCoreData.getInstance().sendLog("cancel_share_panel", new JSONObject());
    }
}
