/*
 * Receives share events from the share module as a TTShareEventCallback and rebuilds each one in
 * the app's types before passing it to a ShareEventListener. Results are copied field by field
 * into a new ShareResult, while share models are turned into ShareContent2 through
 * ShareModelMapper. The four static methods translate permission and download enums in both
 * directions. ShareEventListenerAdapter uses the two SDK-bound mappers for the reverse path, so
 * the enum constants must stay matched on both sides.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import app.main.ShareEventListener;
import app.main.DownloadStatus;
import app.main.PermissionType;
import app.main.ShareContent2;
import app.main.ShareResult;
import app.main.ShareChannel;

public class ShareEventConverter implements TTShareEventCallback {

    /**
     * May be null; every event is then dropped.
     */
    private ShareEventListener listener;

    public ShareEventConverter(ShareEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShareResultEvent(TTShareResult resultEvent) {
        if (listener != null) {

            // The channel crosses over as its channel string: TTShareItemType.getChannel turns the
            // module's share type into a channel, and ShareChannel.fromChannel maps that back to
            // the app enum. The error code is passed through unchanged.
            ShareResult baseShareResult = new ShareResult(resultEvent.errorCode,
                    ShareChannel.fromChannel(TTShareItemType.getChannel(resultEvent.shareType)));
            baseShareResult.errorMsg = resultEvent.errorMsg;
            baseShareResult.transaction = resultEvent.transaction;
            baseShareResult.detailErrorCode = resultEvent.detailErrorCode;
            baseShareResult.extraBundle = resultEvent.extraBundle;

            listener.onShareResult(baseShareResult);
        }
    }

    @Override
    public void onPermissionGrantedEvent(TTSharePermissionType type, TTShareModel shareContent, String permissionName) {
        if (listener != null) {
            // Both model-carrying events convert the module's TTShareModel with
            // ShareModelMapper.toShareContent before calling the listener.
            ShareContent2 shareContent2 = ShareModelMapper.toShareContent(shareContent, "");
            listener.onPermissionGranted(toInternalPermissionType(type), shareContent2, permissionName);
        }
    }

    @Override
    public void onDownloadEvent(TTShareDownloadStatus ttShareDownloadStatus, String path, TTShareModel shareContent) {
        if (listener != null) {
            ShareContent2 shareContent2 = ShareModelMapper.toShareContent(shareContent, "");
            listener.onDownloadStatus(toInternalDownloadStatus(ttShareDownloadStatus), path, shareContent2);
        }
    }

    /**
     * Maps constants by identical name, e.g. DENIED becomes PermissionType.DENIED. Any constant
     * not listed reaches the default and yields null, and the three mappers below follow the same
     * scheme.
     */
    public static PermissionType toInternalPermissionType(TTSharePermissionType type) {
        switch (type) {
            case SHOW:
                return PermissionType.SHOW;
            case DENIED:
                return PermissionType.DENIED;
            case GRANTED:
                return PermissionType.GRANTED;
            default:
                return null;
        }
    }

    public static TTSharePermissionType toSdkPermissionType(PermissionType type) {
        switch (type) {
            case SHOW:
                return TTSharePermissionType.SHOW;
            case DENIED:
                return TTSharePermissionType.DENIED;
            case GRANTED:
                return TTSharePermissionType.GRANTED;
            default:
                return null;
        }
    }

    /**
     * Download status has four shared constants, START, SUCCESS, FAILED and CANCELED, mapped one
     * to one here and in the inverse method below.
     */
    public static TTShareDownloadStatus toSdkDownloadStatus(DownloadStatus downloadStatus) {
        switch (downloadStatus) {
            case START:
                return TTShareDownloadStatus.START;
            case SUCCESS:
                return TTShareDownloadStatus.SUCCESS;
            case FAILED:
                return TTShareDownloadStatus.FAILED;
            case CANCELED:
                return TTShareDownloadStatus.CANCELED;
            default:
                return null;
        }
    }

    public static DownloadStatus toInternalDownloadStatus(TTShareDownloadStatus status) {
        switch (status) {
            case START:
                return DownloadStatus.START;
            case SUCCESS:
                return DownloadStatus.SUCCESS;
            case FAILED:
                return DownloadStatus.FAILED;
            case CANCELED:
                return DownloadStatus.CANCELED;
            default:
                return null;
        }
    }

}
