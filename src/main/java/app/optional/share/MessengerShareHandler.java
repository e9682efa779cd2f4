/*
 * Shares through a message dialog template or through the inherited BaseShareHandler paths, and
 * reports failures itself. doShare checks install state, context and content, then picks a path by
 * content type. Link content first tries a generic template message and falls back to the
 * inherited link share. The template dialog's outcome comes back through a callback manager
 * registered with MessengerSdkManager and fed by MessengerActivityResultHandler. handleResult then
 * passes it to the ShareEventListener and resets both managers.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareMessengerGenericTemplateContent;
import com.facebook.share.model.ShareMessengerGenericTemplateElement;
import com.facebook.share.model.ShareMessengerURLActionButton;
import com.facebook.share.widget.MessageDialog;

import app.main.ShareEventListener;
import app.main.ShareContent2;
import app.main.ShareContentType;
import app.main.ShareResult;
import app.main.ShareChannel;
import app.main.ShareSdkManager;
import app.main.ShareManager;
import app.main.BaseShareHandler;
import app.main.PackageUtils;

public class MessengerShareHandler extends BaseShareHandler {

    private FacebookCallback<Sharer.Result> callback;
    private CallbackManager callbackManager;

    public MessengerShareHandler(Context context) {
        super(context);
        callback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                handleResult(result, null);
            }

            @Override
            public void onCancel() {
                handleResult(null, null);
            }

            @Override
            public void onError(FacebookException error) {
                handleResult(null, error);
            }
        };

        // Created and registered once per handler, so activity results forwarded by
        // MessengerActivityResultHandler reach the template dialog's callback.
        callbackManager = CallbackManager.Factory.create();
        MessengerSdkManager.getInstance().register(callbackManager);
    }

    @Override
    protected String getPackageName() {
        return MessengerChannelProvider.PACKAGE_NAME;
    }

    /**
     * A result means success, with its post id as errorMsg. An exception means failure, with its
     * text as errorMsg. Neither means cancel. The ShareResult is tagged ShareChannel.MESSENGER.
     */
    private void handleResult(Sharer.Result result, FacebookException exception) {
        ShareEventListener shareEventListener = ShareManager.getInstance().getShareEventListener();
        // With no listener the outcome is dropped and neither manager is reset.
        if (shareEventListener == null) {
            return;
        }
        int errorCode;
        if (result != null) {
            errorCode = TTShareResult.SHARE_SUCCESS;
        } else if (exception != null) {
            errorCode = TTShareResult.SHARE_FAILED;
        } else {
            errorCode = TTShareResult.SHARE_CANCEL;
        }
        ShareResult shareResult = new ShareResult(errorCode, ShareChannel.MESSENGER);
        String errorMsg = null;
        if (result != null) {
            errorMsg = result.getPostId();
        }
        if (exception != null) {
            errorMsg = (errorMsg == null ? "" : errorMsg) + exception.toString();
        }
        shareResult.errorMsg = errorMsg;
        shareEventListener.onShareResult(shareResult);

        ShareManager.getInstance().reset();
        MessengerSdkManager.getInstance().reset();
    }

    @Override
    public boolean share(ShareContent2 shareContent) {
        // Unlike the other BaseShareHandler subclasses here, this method reports failures itself,
        // using whatever mErrorCode the last failed step left.
        boolean shareSuccess = doShare(shareContent);
        if (!shareSuccess) {
            reportError(mErrorCode, shareContent);
        }
        return shareSuccess;
    }

    @Override
    protected boolean doShare(ShareContent2 shareContent) {
        // Installation is checked before context and content, so a missing app masks a null
        // context or null content.
        if (!isAvailable()) {
            mErrorCode = TTShareResult.ERROR_SDK_APP_NOT_INSTALL;
            return false;
        }
        if (mContext == null) {
            mErrorCode = TTShareResult.ERROR_SDK_CONTEXT_NULL;
            return false;
        }
        if (shareContent == null) {
            mErrorCode = TTShareResult.ERROR_SDK_DATA_NULL;
            return false;
        }

        ShareContentType contentType = shareContent.getContentType();
        // A null content type would throw NullPointerException from this switch.
        switch (contentType) {
            case LINK:
                // The template needs both a URL and a title. When it cannot be sent, the inherited
                // shareLink is tried with the same content.
                return shareLinkMessage(shareContent) || shareLink(mContext, shareContent);
            case FILE:
                return shareFile(mContext, shareContent);
            case IMAGE:
                return shareImage(mContext, shareContent);
            case AUDIO:
                return shareAudio(mContext, shareContent);
            case VIDEO:
                return shareVideo(mContext, shareContent);
            case UNSUPPORTED:
                mErrorCode = TTShareResult.ERROR_SDK_FILE_NOT_SUPPORT;
                return false;
            // Any other type tries each path in turn and stops at the first success. Each failure
            // overwrites mErrorCode, and setUnknownError replaces it when all fail. Because the
            // template comes first, content with both a URL and a title goes out as a template
            // even if it also carries an image or a video.
            default:
                // 以下优先级测试
                return shareLinkMessage(shareContent)
                        || shareLink(mContext, shareContent)
                        || shareFile(mContext, shareContent)
                        || shareAudio(mContext, shareContent)
                        || shareImage(mContext, shareContent)
                        || shareVideo(mContext, shareContent)
                        || setUnknownError();
        }
    }

    /**
     * Builds a generic template with one URL button whose title matches the element's. Non-empty
     * text becomes the subtitle, and a non-empty image URL becomes the element image.
     */
    private boolean shareLinkMessage(ShareContent2 shareContent) {
        if (TextUtils.isEmpty(shareContent.getTargetUrl())) {
            mErrorCode = TTShareResult.ERROR_SDK_H5_URL_EMPTY;
            return false;
        }
        if (TextUtils.isEmpty(shareContent.getTitle())) {
            mErrorCode = TTShareResult.ERROR_SDK_H5_TITLE_EMPTY;
            return false;
        }

        Activity activity = ShareSdkManager.getInstance().getCurrentActivity();
        // This return, like the one when the dialog cannot show, leaves mErrorCode unchanged.
        if (activity == null) {
            return false;
        }

        ShareMessengerURLActionButton actionButton = new ShareMessengerURLActionButton.Builder()
                .setTitle(shareContent.getTitle())
                .setUrl(Uri.parse(shareContent.getTargetUrl()))
                .build();

        ShareMessengerGenericTemplateElement.Builder builder = new ShareMessengerGenericTemplateElement.Builder()
                .setTitle(shareContent.getTitle())
                .setButton(actionButton);

        if (!TextUtils.isEmpty(shareContent.getText())) {
            builder.setSubtitle(shareContent.getText());
        }
        if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
            builder.setImageUrl(Uri.parse(shareContent.getImageUrl()));
        }
        ShareMessengerGenericTemplateElement element = builder.build();

        ShareMessengerGenericTemplateContent templateContent = new ShareMessengerGenericTemplateContent.Builder()
                .setGenericTemplateElement(element)
                .setPageId(ShareSdkManager.getInstance().getPageId())
                .build();

        MessageDialog messageDialog = new MessageDialog(activity);
        // Registered before show so the outcome reaches callback through callbackManager.
        messageDialog.registerCallback(callbackManager, callback);
        if (messageDialog.canShow(templateContent)) {
            messageDialog.show(templateContent);
            // True only means the dialog was shown; the user's outcome arrives later through
            // handleResult.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isAvailable() {
        return PackageUtils.isInstalled(MessengerChannelProvider.PACKAGE_NAME);
    }

    /**
     * Ends the fallback chain in doShare by setting ERROR_SDK_UNKNOWN and returning false.
     */
    private boolean setUnknownError() {
        mErrorCode = TTShareResult.ERROR_SDK_UNKNOWN;
        return false;
    }
}
