/*
 * Public-field holder for one share-panel request: host activity, panel id, cancel text, share
 * model, resource id, extra data and callbacks. No field is checked, so any of them may be null.
 */
package com.bytedance.ttgame.module.share.api.panel;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.callback.TTPanelItemsCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

import org.json.JSONObject;

public class TTPanelContent {
    public Activity activity;
    public String panelId;
    public String cancelText;
    public boolean disableGetShareInfo;
    public OnTTPanelActionCallback onPanelActionCallback;
    public TTShareModel shareContent;
    public String resourceId;
    public JSONObject data;
    public TTPanelItemsCallback panelItemsCallback;
}
