/*
 * Two hooks, each handed a TTShareModel, for resetting panel items to either original or server
 * data.
 */
package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

public interface TTPanelItemsCallback {
    void resetPanelItemOriginalData(TTShareModel shareModel);

    void resetPanelItemServerData(TTShareModel shareModel);
}
