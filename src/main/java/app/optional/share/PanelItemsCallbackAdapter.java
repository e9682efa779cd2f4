/*
 * Lets the app's panel ask the share module's TTPanelItemsCallback to reset panel items. The app's
 * ShareContent2 is converted to a TTShareModel for the call, and the result is handed back to the
 * content afterwards.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.callback.TTPanelItemsCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

import app.main.PanelItemsListener;
import app.main.ShareContent2;
import app.main.PanelItem;
import app.main.SharePanel;

import java.util.List;

public class PanelItemsCallbackAdapter implements PanelItemsListener {
    private TTPanelItemsCallback callback;

    public PanelItemsCallbackAdapter(TTPanelItemsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPanelRowsReady(SharePanel sharePanel, List<List<PanelItem>> list) {
    }

    @Override
    public void resetOriginalItems(ShareContent2 shareModel) {
        // Convert the content, let the callback reset items on the converted model, then pass the
        // model and the original content to fillShareContent. This call comes after the callback
        // so the content can see the callback's changes; resetServerItems follows the same order.
        if (callback != null) {
            TTShareModel ttShareModel = ShareModelMapper.toShareModel(shareModel);
            callback.resetPanelItemOriginalData(ttShareModel);
            ShareModelMapper.fillShareContent(ttShareModel, shareModel);
        }
    }

    @Override
    public void resetServerItems(ShareContent2 shareModel) {
        if (callback != null) {
            TTShareModel ttShareModel = ShareModelMapper.toShareModel(shareModel);
            callback.resetPanelItemServerData(ttShareModel);
            ShareModelMapper.fillShareContent(ttShareModel, shareModel);
        }
    }
}
