/*
 * Turns a ShareContent2 into a Facebook SDK share dialog and reports the outcome to the main
 * module's ShareEventListener. share picks a link, image or video path by content type; each path
 * checks its inputs and records the reason for a failure in errorCode, which share then reports.
 * The image path, and the video path for http URLs, download media first and show the dialog
 * later, so a true return only means a dialog was shown or a download started. The dialog's
 * outcome comes back through the callback manager registered with FacebookSdkManager, which
 * FacebookActivityResultHandler feeds.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.channel.facebook.helper.FacebookShareWrapper;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

import app.main.ShareEventListener;
import app.main.ShareContent2;
import app.main.ShareContentType;
import app.main.ShareResult;
import app.main.ShareChannel;
import app.main.ImageDownloadCallback;
import app.main.VideoDownloadCallback;
import app.main.ShareSdkManager;
import app.main.ImageDownloader;
import app.main.ShareVideoHelper;
import app.main.ShareManager;
import app.main.ShareHandler;
import app.main.ShareUriUtils;
import app.main.UrlUtils;
import app.main.FileProviderUtils;
import app.main.ToastUtils;
import app.main.PackageUtils;

public class FacebookShareHandler implements ShareHandler {

    private Context context;
    /**
     * Every dialog shown here registers callback against this manager, so activity results
     * forwarded by FacebookActivityResultHandler reach callback.
     */
    private CallbackManager callbackManager;
    private FacebookCallback<Sharer.Result> callback;
    /**
     * Holds the code of the most recent failed check, and share reads it after dispatchShare
     * returns false. It is not cleared between calls, so it only has meaning right after a
     * failure.
     */
    private int errorCode = TTShareResult.ERROR_SDK_UNKNOWN;

    public FacebookShareHandler(Context context) {
        this.context = context;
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

        // Created once per handler and registered in the constructor, before any dialog can be
        // shown.
        callbackManager = CallbackManager.Factory.create();
        FacebookSdkManager.getInstance().register(callbackManager);
    }

    /**
     * Picks success if a result is given, otherwise failure if an exception is given, otherwise
     * cancel. errorMsg carries the post id on success, "" + exception.toString() on failure, and
     * stays null on cancel. Every caller passes at most one non-null argument.
     */
    private void handleResult(Sharer.Result result, FacebookException exception) {
        ShareEventListener listener = ShareManager.getInstance().getShareEventListener();
        // With no listener the outcome is dropped and neither manager is reset.
        if (listener == null) {
            return;
        }
        int error;
        if (result != null) {
            error = TTShareResult.SHARE_SUCCESS;
        } else if (exception != null) {
            error = TTShareResult.SHARE_FAILED;
        } else {
            error = TTShareResult.SHARE_CANCEL;
        }
        ShareResult shareResult = new ShareResult(error, ShareChannel.FACEBOOK);
        String errorMsg = null;
        if (result != null) {
            errorMsg = result.getPostId();
        }
        if (exception != null) {
            errorMsg = (errorMsg == null ? "" : errorMsg) + exception.toString();
        }
        shareResult.errorMsg = errorMsg;
        listener.onShareResult(shareResult);

        // 清理listener
        ShareManager.getInstance().reset();
        FacebookSdkManager.getInstance().reset();
    }

    @Override
    public boolean share(ShareContent2 shareContent) {
        // Only synchronous failures are reported here. Dialog outcomes and failures inside
        // showShareDialog go through handleResult instead.
        boolean shareSuccess = dispatchShare(shareContent);
        if (!shareSuccess) {
            ShareResult.reportError(errorCode, shareContent);
        }
        return shareSuccess;
    }

    /**
     * Returns false so it can end the fallback chain in dispatchShare as the last operand,
     * replacing the code left by the earlier attempts.
     */
    private boolean setUnknownError() {
        errorCode = TTShareResult.ERROR_SDK_UNKNOWN;
        return false;
    }

    private boolean dispatchShare(ShareContent2 shareContent) {
        if (context == null) {
            errorCode = TTShareResult.ERROR_SDK_CONTEXT_NULL;
            return false;
        }
        if (shareContent == null) {
            errorCode = TTShareResult.ERROR_SDK_DATA_NULL;
            return false;
        }

        ShareContentType contentType = shareContent.getContentType();
        // A null content type would throw NullPointerException from this switch.
        switch (contentType) {
            case LINK:
                return shareLink(shareContent);
            case AUDIO:
                errorCode = TTShareResult.ERROR_SDK_IMAGE_AND_TEXT_NOT_SUPPORT;
                return false;
            case FILE:
                errorCode = TTShareResult.ERROR_SDK_TEXT_NOT_SUPPORT;
                return false;
            case IMAGE:
                return shareImage(shareContent);
            case VIDEO:
                return shareVideo(shareContent);
            case UNSUPPORTED:
                errorCode = TTShareResult.ERROR_SDK_FILE_NOT_SUPPORT;
                return false;
            // Any other type tries link, then image, then video, and stops at the first that
            // returns true. For example, with no target URL but an image URL, shareLink sets
            // ERROR_SDK_H5_URL_EMPTY and shareImage takes over. If all three fail, the reported
            // code is ERROR_SDK_UNKNOWN. When the app is missing, the image and video attempts
            // each show a toast.
            default:
                // 以下优先级测试
                return shareLink(shareContent)
                        || shareImage(shareContent)
                        || shareVideo(shareContent)
                        || setUnknownError();
        }
    }

    /**
     * Needs only a target URL, and a non-empty title becomes the quote. Unlike the image and video
     * paths it does not check that the app is installed. It returns true even when showShareDialog
     * then reports a failure.
     */
    private boolean shareLink(ShareContent2 shareContent) {
        if (TextUtils.isEmpty(shareContent.getTargetUrl())) {
            errorCode = TTShareResult.ERROR_SDK_H5_URL_EMPTY;
            return false;
        }

        ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareContent.getTargetUrl()));

        if (!TextUtils.isEmpty(shareContent.getTitle())) {
            builder.setQuote(shareContent.getTitle());
        }

        showShareDialog(builder.build());

        return true;
    }

    /**
     * Checks, in order, that the app is installed, that an image URL or a bitmap is present, and
     * that the wrapper lists at least one share activity. The first and third failures also show a
     * toast.
     */
    private boolean shareImage(ShareContent2 shareContent) {
        if (!PackageUtils.isInstalled(FacebookChannelProvider.PACKAGE_NAME)) {
            ToastUtils.showToast(context, 200,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_facebook_not_install);
            errorCode = TTShareResult.ERROR_SDK_APP_NOT_INSTALL;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.getImageUrl()) && shareContent.getImage() == null) {
            errorCode = TTShareResult.ERROR_SDK_IMAGE_URL_EMPTY;
            return false;
        }

        if (FacebookShareWrapper.getShareActivities().size() <= 0) {
            ToastUtils.showToast(context, 201,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_facebook_not_open);
            errorCode = TTShareResult.ERROR_SDK_APP_VERSION_NOT_SUPPORT;
            return false;
        }

        ImageDownloader imageDownloader = new ImageDownloader();
        // The dialog is shown from this callback, so true below means the download was started,
        // not that the share happened.
        imageDownloader.download(shareContent, new ImageDownloadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // A null or recycled bitmap ends the share silently: neither the listener nor the
                // error report hears of it.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                shareBitmap(bitmap);
            }

            @Override
            public void onLoadFailed() {
                // Reported with a fixed code of its own, not through errorCode or the listener.
                ShareResult.reportError(10055, shareContent);
            }
        });

        return true;
    }

    /**
     * Runs the same install and share-activity checks as shareImage, but requires a non-empty
     * video URL instead.
     */
    private boolean shareVideo(ShareContent2 shareContent) {
        if (!PackageUtils.isInstalled(FacebookChannelProvider.PACKAGE_NAME)) {
            ToastUtils.showToast(context, 200,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_facebook_not_install);
            errorCode = TTShareResult.ERROR_SDK_APP_NOT_INSTALL;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.getVideoUrl())) {
            errorCode = TTShareResult.ERROR_SDK_VIDEO_URL_EMPTY;
            return false;
        }

        if (FacebookShareWrapper.getShareActivities().size() <= 0) {
            ToastUtils.showToast(context, 201,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_facebook_not_open);
            errorCode = TTShareResult.ERROR_SDK_APP_VERSION_NOT_SUPPORT;
            return false;
        }

        // A URL that is not http is taken as a local path and turned into a file Uri at once. An
        // http URL is downloaded first, and the saved file is shared through a FileProviderUtils
        // Uri.
        if (!UrlUtils.isHttpUrl(shareContent.getVideoUrl())) {
            // 本地视频
            Uri videoUri = ShareUriUtils.getFileUri(context, shareContent.getVideoUrl(), true);
            // shareVideoUri drops a null Uri, so a path that cannot be resolved still leaves
            // shareVideo returning true with no dialog shown.
            shareVideoUri(videoUri);
        } else {
            ShareVideoHelper videoDownloader = new ShareVideoHelper();
            videoDownloader.downloadVideo(shareContent, new VideoDownloadCallback() {
                @Override
                public void onSuccess(String videoPath) {
                    // An empty path ends the share with no dialog and no report.
                    if (!TextUtils.isEmpty(videoPath)) {
                        shareVideoUri(FileProviderUtils.getUriForPath(videoPath));
                    }
                }

                @Override
                public void onFailed() {
                    ShareResult.reportError(10066, shareContent);
                }
            });
        }

        return true;
    }

    /**
     * 分享照片
     */
    public void shareBitmap(Bitmap bitmap) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();
        showShareDialog(new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build());
    }

    /**
     * 分享视频
     */
    public void shareVideoUri(Uri videoUri) {
        // A null Uri is ignored without notifying the listener.
        if (videoUri == null) {
            return;
        }
        ShareVideo video = new ShareVideo.Builder()
                .setLocalUrl(videoUri)
                .build();
        showShareDialog(new ShareVideoContent.Builder()
                .setVideo(video)
                .build());
    }

    /**
     * All three paths end here. With no current activity, or when the dialog cannot show this
     * content, the failure goes at once through handleResult, which also resets both managers.
     */
    private void showShareDialog(ShareContent shareContent) {
        Activity activity = ShareSdkManager.getInstance().getCurrentActivity();
        if (activity == null) {
            handleResult(null, new FacebookException("no activity to show the share dialog"));
            return;
        }

        ShareDialog shareDialog = new ShareDialog(activity);
        // Must be registered before show so the dialog's outcome reaches callback through
        // callbackManager.
        shareDialog.registerCallback(callbackManager, callback);
        if (shareDialog.canShow(shareContent)) {
            shareDialog.show(shareContent);
        } else {
            handleResult(null, new FacebookException("the share dialog cannot show this content"));
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
