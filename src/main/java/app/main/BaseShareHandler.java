/*
 * Turns one ShareContent2 into an ACTION_SEND intent aimed at the subclass's package and starts
 * it, or records why it could not. doShare is the entry point: shareByType checks the context, the
 * content and isAvailable, then picks a share* method by content type. Each of those methods
 * either sets mErrorCode and returns false, or reaches startShare through shareLink or
 * shareStream. Remote image downloads and every video share finish in callbacks, so those methods
 * return true before any intent starts, and the callbacks report later failures themselves.
 * mErrorCode holds only the latest failure, so it is meaningful just after a false return.
 */
package app.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

/**
 * Shares to getPackageName() by Android's share intent (ACTION_SEND). Each share* method returns
 * false with mErrorCode set when it cannot start; once the intent is started it reports 10000, as
 * the app that takes it answers nothing. A download that ends later reports its own failure.
 */
public abstract class BaseShareHandler implements ShareHandler {
    protected Context mContext;
    /**
     * Starts as unknown; each failing path overwrites it before returning false, and doShare reads
     * it right after.
     */
    protected int mErrorCode = TTShareResult.ERROR_SDK_UNKNOWN;

    public BaseShareHandler(Context context) {
        mContext = context;
    }

    /**
     * The single app that startShare restricts every intent to through setPackage.
     */
    protected abstract String getPackageName();

    /**
     * Shares by the content's type, and reports the failure when it cannot.
     */
    protected boolean doShare(ShareContent2 shareContent) {
        boolean shared = shareByType(shareContent);
        // A true result is not reported here, because startShare has already reported success or a
        // download callback will report later.
        if (!shared) {
            reportError(mErrorCode, shareContent);
        }
        return shared;
    }

    /**
     * The checks run in this order, so a null context wins over null content, and both win over a
     * missing app; isAvailable comes from the subclass.
     */
    private boolean shareByType(ShareContent2 shareContent) {
        if (mContext == null) {
            mErrorCode = TTShareResult.ERROR_SDK_CONTEXT_NULL;
            return false;
        }
        if (shareContent == null) {
            mErrorCode = TTShareResult.ERROR_SDK_DATA_NULL;
            return false;
        }
        if (!isAvailable()) {
            mErrorCode = TTShareResult.ERROR_SDK_APP_NOT_INSTALL;
            return false;
        }
        // The content type must be non-null, since a switch on a null enum throws
        // NullPointerException.
        switch (shareContent.getContentType()) {
            case LINK:
            case H5:
            case TEXT:
            case TEXT_IMAGE:
                return shareLink(mContext, shareContent);
            case FILE:
                return shareFile(mContext, shareContent);
            case IMAGE:
                return shareImage(mContext, shareContent);
            case AUDIO:
                return shareAudio(mContext, shareContent);
            case VIDEO:
                return shareVideo(mContext, shareContent);
            // These two types are refused before any intent is built.
            case MINI_APP:
            case UNSUPPORTED:
                mErrorCode = TTShareResult.ERROR_SDK_FILE_NOT_SUPPORT;
                return false;
            // Reached by ALL: each method is tried in turn and the first true result wins. If
            // every method fails, setUnknownError replaces whatever code the last attempt set.
            // Example: ALL with title "Hi" and no url passes shareLink's url check, which binds
            // only LINK and H5, so it shares the text "Hi".
            default:
                return shareLink(mContext, shareContent)
                        || shareFile(mContext, shareContent)
                        || shareAudio(mContext, shareContent)
                        || shareImage(mContext, shareContent)
                        || shareVideo(mContext, shareContent)
                        || setUnknownError();
        }
    }

    private boolean setUnknownError() {
        mErrorCode = TTShareResult.ERROR_SDK_UNKNOWN;
        return false;
    }

    /**
     * The title and the link as text; a LINK or H5 share needs the link.
     */
    protected boolean shareLink(Context context, ShareContent2 shareContent) {
        String url = shareContent.getTargetUrl();
        ShareContentType type = shareContent.getContentType();
        // TEXT and TEXT_IMAGE may have no url; in that case the title alone is sent.
        if (TextUtils.isEmpty(url) && (type == ShareContentType.LINK || type == ShareContentType.H5)) {
            mErrorCode = TTShareResult.ERROR_SDK_H5_URL_EMPTY;
            return false;
        }
        String text = join(shareContent.getTitle(), url);
        // Both parts empty leaves nothing to send; only TEXT or TEXT_IMAGE can reach this, since
        // LINK and H5 stopped above.
        if (TextUtils.isEmpty(text)) {
            mErrorCode = TTShareResult.ERROR_SDK_TEXT_TITLE_EMPTY;
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        return startShare(context, shareContent, intent);
    }

    /**
     * The local file at the content's target url.
     */
    protected boolean shareFile(Context context, ShareContent2 shareContent) {
        return shareLocalFile(context, shareContent, "*/*");
    }

    /**
     * The local audio file at the content's target url.
     */
    protected boolean shareAudio(Context context, ShareContent2 shareContent) {
        return shareLocalFile(context, shareContent, "audio/*");
    }

    private boolean shareLocalFile(Context context, ShareContent2 shareContent, String mimeType) {
        String path = shareContent.getTargetUrl();
        if (TextUtils.isEmpty(path)) {
            mErrorCode = TTShareResult.ERROR_SDK_FILE_URL_EMPTY;
            return false;
        }
        // A path no FileProvider covers yields a null Uri, which shareStream reports with the same
        // empty-url code.
        return shareStream(context, shareContent, FileProviderUtils.getUriForPath(path), mimeType, TTShareResult.ERROR_SDK_FILE_URL_EMPTY);
    }

    /**
     * The image url (a local file, or downloaded first) or else the Bitmap, with the title as text.
     */
    protected boolean shareImage(final Context context, final ShareContent2 shareContent) {
        String imageUrl = shareContent.getImageUrl();
        // Fails only when both the url and the Bitmap are missing; the url wins when both are set.
        if (TextUtils.isEmpty(imageUrl) && shareContent.getImage() == null) {
            mErrorCode = TTShareResult.ERROR_SDK_IMAGE_URL_EMPTY;
            return false;
        }
        ShareImageHelper imageHelper = new ShareImageHelper();
        if (TextUtils.isEmpty(imageUrl)) {
            // The Bitmap is written as a PNG into the share cache dir so it can be passed on as a
            // content Uri.
            String path = imageHelper.saveImage(shareContent.getImage());
            if (TextUtils.isEmpty(path)) {
                mErrorCode = TTShareResult.ERROR_SDK_IMAGE_LOCAL_URL_ERROR;
                return false;
            }
            return shareStream(context, shareContent, FileProviderUtils.getUriForPath(path), "image/*", TTShareResult.ERROR_SDK_IMAGE_LOCAL_URL_ERROR);
        }
        // A non-http path that exists on disk is shared straight from its file Uri, with no
        // download.
        if (imageHelper.isLocalFile(imageUrl)) {
            return shareStream(context, shareContent, ShareUriUtils.getFileUri(context, imageUrl, false),
                    "image/*", TTShareResult.ERROR_SDK_IMAGE_LOCAL_URL_ERROR);
        }
        // Any other url is downloaded. This method returns true at once, so doShare reports
        // nothing and the callback has to report failures itself.
        imageHelper.downloadImage(shareContent, new ShareImageHelper.ImageDownloadCallback() {
            @Override
            public void onSuccess(String path) {
                if (!shareStream(context, shareContent, FileProviderUtils.getUriForPath(path), "image/*", TTShareResult.ERROR_SDK_IMAGE_LOCAL_URL_ERROR)) {
                    // mErrorCode here holds whatever shareStream or startShare just set.
                    reportError(mErrorCode, shareContent);
                }
            }

            @Override
            public void onFailed() {
                // A failed or canceled download is reported with 10055.
                reportError(10055, shareContent);
            }
        }, false);
        return true;
    }

    /**
     * The video url: a local file, or downloaded first.
     */
    protected boolean shareVideo(final Context context, final ShareContent2 shareContent) {
        // Only an empty video url fails synchronously; every other url goes to the helper and the
        // method returns true.
        if (TextUtils.isEmpty(shareContent.getVideoUrl())) {
            mErrorCode = TTShareResult.ERROR_SDK_VIDEO_URL_EMPTY;
            return false;
        }
        new ShareVideoHelper().downloadVideo(shareContent, new VideoDownloadCallback() {
            @Override
            public void onSuccess(String path) {
                // getFileUri is called with true here, while the local-image path passes false.
                if (!shareStream(context, shareContent, ShareUriUtils.getFileUri(context, path, true), "video/*", TTShareResult.ERROR_SDK_VIDEO_FILE_NULL)) {
                    reportError(mErrorCode, shareContent);
                }
            }

            @Override
            public void onFailed() {
                // A failed video fetch is reported with 10066.
                reportError(10066, shareContent);
            }
        });
        return true;
    }

    private boolean shareStream(Context context, ShareContent2 shareContent, Uri uri, String mimeType, int noUriCode) {
        // noUriCode lets each caller name its own failure when no Uri could be made.
        if (uri == null) {
            mErrorCode = noUriCode;
            return false;
        }
        // The read grant lets the target app open the content Uri, which it could not read
        // otherwise.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The title is added as text only when it is present.
        if (!TextUtils.isEmpty(shareContent.getTitle())) {
            intent.putExtra(Intent.EXTRA_TEXT, shareContent.getTitle());
        }
        return startShare(context, shareContent, intent);
    }

    private boolean startShare(Context context, ShareContent2 shareContent, Intent intent) {
        // The intent goes to one app rather than a chooser; if that app has no matching activity,
        // startActivity throws.
        intent.setPackage(getPackageName());
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // An installed package that does not accept this intent type is also reported as not
            // installed.
            mErrorCode = TTShareResult.ERROR_SDK_APP_NOT_INSTALL;
            return false;
        }
        // Success goes through the error path with the success code, as soon as the intent starts.
        reportError(TTShareResult.SHARE_SUCCESS, shareContent);
        return true;
    }

    private static String join(String title, String url) {
        // An empty title yields the url, which may itself be null or empty.
        if (TextUtils.isEmpty(title)) {
            return url;
        }
        return TextUtils.isEmpty(url) ? title : title + " " + url;
    }

    /**
     * Every report, success or failure, passes through here to ShareResult, so a subclass can
     * intercept all of them by overriding this method.
     */
    protected void reportError(int code, ShareContent2 shareContent) {
        ShareResult.reportError(code, shareContent);
    }
}
