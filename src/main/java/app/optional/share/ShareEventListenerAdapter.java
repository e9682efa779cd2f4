/*
 * Wraps a TTShareEventCallback so app code can report permission, download and share-result events
 * back to the share module, converting app types to module types on the way. Share models go
 * through ShareModelMapper.toShareModel, and enums go through ShareEventConverter's SDK-bound
 * mappers. Every share result is also logged as a share_result event, tagged with the origin
 * string given at construction, whether or not a callback is set.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import app.main.ShareEventListener;
import app.main.DialogEventType;
import app.main.DialogType;
import app.main.DownloadStatus;
import app.main.PermissionType;
import app.main.ShareContent2;
import app.main.ShareResult;
import app.main.TokenType;

import org.json.JSONObject;

public class ShareEventListenerAdapter implements ShareEventListener {
    private TTShareEventCallback eventCallback;
    /**
     * Origin label written as the from field of each share_result log entry.
     */
    private String from;

    public ShareEventListenerAdapter(TTShareEventCallback eventCallback, String from) {
        this.eventCallback = eventCallback;
        this.from = from;
    }

    @Override
    public void onPermissionGranted(PermissionType permissionType, ShareContent2 shareContent, String permission) {
        if (eventCallback != null) {
            TTShareModel model = ShareModelMapper.toShareModel(shareContent);
            eventCallback.onPermissionGrantedEvent(ShareEventConverter.toSdkPermissionType(permissionType), model, permission);
        }
    }

    @Override
    public void onDialogEvent(DialogType dialogType, DialogEventType dialogEventType, TokenType tokenType, ShareContent2 shareContent) {
    }

    @Override
    public void onDownloadStatus(DownloadStatus downloadStatus, String url, ShareContent2 shareContent) {
        if (eventCallback != null) {
            TTShareModel model = ShareModelMapper.toShareModel(shareContent);
            eventCallback.onDownloadEvent(ShareEventConverter.toSdkDownloadStatus(downloadStatus), url, model);
        }
    }

    @Override
    public void onShareResult(ShareResult shareResult) {
        if (eventCallback != null) {
            // ShareChannelMapper maps the app channel to a TTShareItemType; the detailed code,
            // message and extra bundle are then copied onto the new result.
            TTShareResult sdkShareResult = new TTShareResult(shareResult.errorCode, ShareChannelMapper.toShareItemType(shareResult.channel));
            sdkShareResult.detailErrorCode = shareResult.detailErrorCode;
            sdkShareResult.errorMsg = shareResult.errorMsg;
            sdkShareResult.extraBundle = shareResult.extraBundle;
            eventCallback.onShareResultEvent(sdkShareResult);
        }

        // JSONObject.put can throw, so the logging is wrapped: any failure is only printed and
        // never reaches the caller of onShareResult.
        try {
            JSONObject object = new JSONObject();
            // status is 1 only for a success
            object.put("status",shareResult.errorCode == TTShareResult.SHARE_SUCCESS ? 1 : 0);
            object.put("error_code", shareResult.errorCode);
            // The channel is logged as the module's channel string, reached by going from
            // ShareChannel to TTShareItemType and then through getChannel.
            object.put("channel", TTShareItemType.getChannel(ShareChannelMapper.toShareItemType(shareResult.channel)));
            object.put("from", from);
            SdkCoreData.getInstance().sendLog("share_result",object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
