/*
 * Shares links, text, images and videos to Twitter. The constructor sets up the Twitter SDK once
 * per process. share runs shareByType, which routes by content type either to a method that opens
 * the TweetComposer or, for video, to the inherited shareVideo. The share methods report
 * SHARE_SUCCESS themselves once the composer is opened, while synchronous failures leave a code in
 * mErrorCode that share reports once. Only the image and video paths check that the Twitter app is
 * installed; link and text shares go straight to the composer.
 */
package app.optional.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.impl.R;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import app.main.ShareContent2;
import app.main.ShareContentType;
import app.main.ShareImageHelper.ImageDownloadCallback;
import app.main.ShareSdkManager;
import app.main.ShareImageHelper;
import app.main.BaseShareHandler;
import app.main.ShareUriUtils;
import app.main.FileProviderUtils;
import app.main.ToastUtils;
import app.main.PackageUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class TwitterShare extends BaseShareHandler {

    /**
     * Static, so only the first instance initializes the SDK, with the key and secret read from
     * ShareSdkManager at that moment.
     */
    private static volatile boolean initialized = false;

    public TwitterShare(Context context) {
        super(context);

        if (!initialized) {
            Twitter.initialize(new TwitterConfig.Builder(mContext.getApplicationContext())
                    .twitterAuthConfig(new TwitterAuthConfig(
                            ShareSdkManager.getInstance().getTwitterKey(),
                            ShareSdkManager.getInstance().getTwitterSecret()))
                    .build());

            initialized = true;
        }
    }

    @Override
    protected String getPackageName() {
        return TwitterShareProvider.PACKAGE_NAME;
    }

    private boolean shareByType(ShareContent2 shareContent) {

        if (mContext == null) {
            mErrorCode = TTShareResult.ERROR_SDK_CONTEXT_NULL;
            return false;
        }

        if (shareContent == null) {
            mErrorCode = TTShareResult.ERROR_SDK_DATA_NULL;
            return false;
        }

        ShareContentType shareType = shareContent.getContentType();

        // Unlike the other handlers, most content types are supported here; only MINI_APP fails
        // directly.
        switch (shareType) {
            case LINK:
                return shareLink(shareContent);

            case TEXT_IMAGE:
                return shareImageUrl(shareContent);

            case TEXT:
                return shareText(shareContent);

            case IMAGE :
                return shareImageOnly(shareContent);

            case VIDEO:
                return shareViaApp(shareContent);

            case MINI_APP:
                mErrorCode = TTShareResult.ERROR_SDK_FILE_NOT_SUPPORT;
                return false;

            default:
                // Tries each method in turn until one returns true. For example, content with a
                // title but no target URL and no image fails shareLink, then fails shareImageUrl
                // with code 10033 if the app is installed, or with a toast if it is not, and then
                // succeeds in shareText by posting the title alone. If every method fails, the
                // code becomes ERROR_SDK_UNKNOWN.
                return  shareLink(shareContent) ||
                        shareImageUrl(shareContent) ||
                        shareText(shareContent) ||
                        shareImageOnly(shareContent) ||
                        shareViaApp(shareContent) ||
                        failUnknownType();
        }
    }

    private boolean failUnknownType() {
        mErrorCode = TTShareResult.ERROR_SDK_UNKNOWN;
        return false;
    }

    @Override
    public boolean share(ShareContent2 shareContent) {

        boolean result = shareByType(shareContent);

        // Reports only synchronous failures; successes are reported inside the share methods.
        if (!result) {
            reportError(mErrorCode, shareContent);
        }

        return result;
    }

    /**
     * 分享链接
     * @param shareContent 分享内容
     * @return 是否分享成功
     */
    private boolean shareLink(final ShareContent2 shareContent) {

        // A target URL and a title are both required, and the title becomes the tweet text.
        if (TextUtils.isEmpty(shareContent.getTargetUrl())) {
            mErrorCode = TTShareResult.ERROR_SDK_H5_URL_EMPTY;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.getTitle())) {
            mErrorCode = TTShareResult.ERROR_SDK_H5_TITLE_EMPTY;
            return false;
        }

        try {
            new TweetComposer.Builder(mContext)
                        .text(shareContent.getTitle())
                        .url(new URL(shareContent.getTargetUrl()))
                        .show();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            mErrorCode = TTShareResult.ERROR_SDK_H5_URL_EMPTY;
            return false;
        }

        // Success is reported as soon as the composer is asked to show, before the user posts
        // anything.
        reportError(TTShareResult.SHARE_SUCCESS, shareContent);
        return true;
    }

    /**
     * 分享文字和图片，网络图片需下载完毕后再展示分享界面
     * @param shareContent 分享内容
     * @return 是否分享成功
     */
    private boolean shareImageUrl(final ShareContent2 shareContent) {

        // Image shares need the Twitter app; when it is missing, this method shows the toast
        // itself, because TwitterShareChannel never checks availability.
        if (!isAvailable()) {
            ToastUtils.showToast(mContext, 208, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_twitter_not_install);
            mErrorCode = TTShareResult.ERROR_SDK_APP_NOT_INSTALL;
            return false;
        }


        if (TextUtils.isEmpty(shareContent.getTitle())) {
            mErrorCode = TTShareResult.ERROR_SDK_IMAGE_AND_TEXT_TITLE_EMPTY;
            return false;
        }

        // Needs an image URL or an in-memory image; when both are set, the URL is used.
        if (TextUtils.isEmpty(shareContent.getImageUrl()) &&
                shareContent.getImage() == null) {
            mErrorCode = 10033;
            return false;
        }

        ShareImageHelper imageHelper = new ShareImageHelper();
        if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
            if (imageHelper.isLocalFile(shareContent.getImageUrl())) {
                reportError(TTShareResult.SHARE_SUCCESS, shareContent);
                // A local file becomes a URI through ShareUriUtils, while downloaded and saved
                // files go through FileProviderUtils.
                composeTextWithImage(shareContent.getTitle(), ShareUriUtils.getFileUri(mContext, shareContent.getImageUrl(), false));
            } else {
                // The download is asynchronous, so true returns at once; success, or failure code
                // 10034, is reported from the callback.
                imageHelper.downloadImage(shareContent, new ImageDownloadCallback() {
                    @Override
                    public void onSuccess(String fileSdcardPath) {
                        reportError(TTShareResult.SHARE_SUCCESS, shareContent);
                        composeTextWithImage(shareContent.getTitle(), FileProviderUtils.getUriForPath(fileSdcardPath));
                    }

                    @Override
                    public void onFailed() {
                        reportError(10034, shareContent);
                    }
                }, false);
            }
            return true;
        } else if (shareContent.getImage() != null) {
            // An in-memory image is written to a file first; an empty path fails with
            // IMAGE_LOCAL_URL_ERROR.
            String filePath = imageHelper.saveImage(shareContent.getImage());
            if (!TextUtils.isEmpty(filePath)) {
                reportError(TTShareResult.SHARE_SUCCESS, shareContent);
                composeTextWithImage(shareContent.getTitle(), FileProviderUtils.getUriForPath(filePath));
                return true;
            }
            mErrorCode = TTShareResult.ERROR_SDK_IMAGE_LOCAL_URL_ERROR;
        }
        return false;
    }

    /**
     * 单独分享图片
     * @param shareContent 分享内容
     * @return 是否分享成功
     */
    private boolean shareImageOnly(final ShareContent2 shareContent) {
        // Follows the same flow as shareImageUrl without the title check or any text; a failed
        // download is reported with code 10055 instead of 10034.
        if (!isAvailable()) {
            ToastUtils.showToast(mContext, 208, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_twitter_not_install);
            mErrorCode = TTShareResult.ERROR_SDK_APP_NOT_INSTALL;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.getImageUrl()) &&
                shareContent.getImage() == null) {
            mErrorCode = 10033;
            return false;
        }

        ShareImageHelper imageHelper = new ShareImageHelper();
        if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
            if (imageHelper.isLocalFile(shareContent.getImageUrl())) {
                reportError(TTShareResult.SHARE_SUCCESS, shareContent);
                composeImage(ShareUriUtils.getFileUri(mContext, shareContent.getImageUrl(), false));
            } else {
                imageHelper.downloadImage(shareContent, new ImageDownloadCallback() {
                    @Override
                    public void onSuccess(String fileSdcardPath) {
                        reportError(TTShareResult.SHARE_SUCCESS, shareContent);
                        composeImage(FileProviderUtils.getUriForPath(fileSdcardPath));
                    }

                    @Override
                    public void onFailed() {
                        reportError(10055, shareContent);
                    }
                }, false);
            }
            return true;
        } else if (shareContent.getImage() != null) {
            String filePath = imageHelper.saveImage(shareContent.getImage());
            if (!TextUtils.isEmpty(filePath)) {
                reportError(TTShareResult.SHARE_SUCCESS, shareContent);
                composeImage(FileProviderUtils.getUriForPath(filePath));
                return true;
            }
            mErrorCode = TTShareResult.ERROR_SDK_IMAGE_LOCAL_URL_ERROR;
        }
        return false;
    }

    private void composeTextWithImage(String text, Uri uri) {
        new TweetComposer.Builder(mContext)
                .text(text)
                .image(uri)
                .show();
    }

    private void composeImage(Uri uri) {
        new TweetComposer.Builder(mContext)
                .image(uri)
                .show();
    }

    /**
     * 分享文字
     * @param shareContent 分享内容
     * @return 是否分享成功
     */
    private boolean shareText(ShareContent2 shareContent) {

        // Needs only the title, and SHARE_SUCCESS is reported before the composer is shown.
        if (TextUtils.isEmpty(shareContent.getTitle())) {
            mErrorCode = TTShareResult.ERROR_SDK_TEXT_TITLE_EMPTY;
            return false;
        }
        reportError(TTShareResult.SHARE_SUCCESS, shareContent);
        new TweetComposer.Builder(mContext)
                .text(shareContent.getTitle())
                .show();
        return true;
    }

    /**
     * 通过已安装的Twitter应用分享视频
     * @param shareContent 分享内容
     * @return 是否分享成功
     */
    private boolean shareViaApp(ShareContent2 shareContent) {
        // Video sharing requires the installed app; the inherited shareVideo does the work and its
        // result is returned.
        if (!isAvailable()) {
            ToastUtils.showToast(mContext, 208, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_twitter_not_install);
            mErrorCode = TTShareResult.ERROR_SDK_APP_NOT_INSTALL;
            return false;
        }
        return shareVideo(mContext, shareContent);
    }

    @Override
    public boolean isAvailable() {
        // A plain installed-package check, used only by the image and video paths.
        return PackageUtils.isInstalled(TwitterShareProvider.PACKAGE_NAME);
    }
}
