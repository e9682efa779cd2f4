/*
 * Events a share reports through the callback held in TTShareModel: the share result, a permission
 * stage (SHOW, DENIED or GRANTED) together with the permission string and its model, and a
 * download stage with a path and its model.
 */
package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

public interface TTShareEventCallback {
    void onShareResultEvent(TTShareResult result);

    void onPermissionGrantedEvent(TTSharePermissionType type, TTShareModel shareModel, String permission);

    void onDownloadEvent(TTShareDownloadStatus status, String path, TTShareModel shareModel);
}
