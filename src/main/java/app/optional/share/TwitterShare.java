package app.optional.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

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
            mErrorCode = 10012;
            return false;
        }

        if (shareContent == null) {
            mErrorCode = 10013;
            return false;
        }

        ShareContentType shareType = shareContent.getContentType();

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
                mErrorCode = 10070;
                return false;

            default:
                return  shareLink(shareContent) ||
                        shareImageUrl(shareContent) ||
                        shareText(shareContent) ||
                        shareImageOnly(shareContent) ||
                        shareViaApp(shareContent) ||
                        failUnknownType();
        }
    }

    private boolean failUnknownType() {
        mErrorCode = 10014;
        return false;
    }

    @Override
    public boolean share(ShareContent2 shareContent) {

        boolean result = shareByType(shareContent);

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

        if (TextUtils.isEmpty(shareContent.getTargetUrl())) {
            mErrorCode = 10022;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.getTitle())) {
            mErrorCode = 10021;
            return false;
        }

        URL url = null;

        try {
            url = new URL(shareContent.getTargetUrl());
            new TweetComposer.Builder(mContext)
                        .text(shareContent.getTitle())
                        .url(url)
                        .show();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            mErrorCode = 10022;
            return false;
        }

        reportError(10000, shareContent);
        return true;
    }

    /**
     * 分享文字和图片，网络图片需下载完毕后再展示分享界面
     * @param shareContent 分享内容
     * @return 是否分享成功
     */
    private boolean shareImageUrl(final ShareContent2 shareContent) {

        if (!isAvailable()) {
            ToastUtils.showToast(mContext, 208, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_twitter_not_install);
            mErrorCode = 10011;
            return false;
        }


        if (TextUtils.isEmpty(shareContent.getTitle())) {
            mErrorCode = 10031;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.getImageUrl()) &&
                shareContent.getImage() == null) {
            mErrorCode = 10033;
            return false;
        }

        ShareImageHelper onlineShareUtils = new ShareImageHelper();
        if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
            if (onlineShareUtils.isLocalFile(shareContent.getImageUrl())) {
                reportError(10000, shareContent);
                composeTextWithImage(shareContent.getTitle(), ShareUriUtils.getFileUri(mContext, shareContent.getImageUrl(), false));
            } else {
                onlineShareUtils.downloadImage(shareContent, new ImageDownloadCallback() {
                    @Override
                    public void onSuccess(String fileSdcardPath) {
                        reportError(10000, shareContent);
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
            String filePath = onlineShareUtils.saveImage(shareContent.getImage());
            if (!TextUtils.isEmpty(filePath)) {
                reportError(10000, shareContent);
                composeTextWithImage(shareContent.getTitle(), FileProviderUtils.getUriForPath(filePath));
                return true;
            }
            mErrorCode = 10053;
        }
        return false;
    }

    /**
     * 单独分享图片
     * @param shareContent 分享内容
     * @return 是否分享成功
     */
    private boolean shareImageOnly(final ShareContent2 shareContent) {
        if (!isAvailable()) {
            ToastUtils.showToast(mContext, 208, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_twitter_not_install);
            mErrorCode = 10011;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.getImageUrl()) &&
                shareContent.getImage() == null) {
            mErrorCode = 10033;
            return false;
        }

        ShareImageHelper onlineShareUtils = new ShareImageHelper();
        if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
            if (onlineShareUtils.isLocalFile(shareContent.getImageUrl())) {
                reportError(10000, shareContent);
                composeImage(ShareUriUtils.getFileUri(mContext, shareContent.getImageUrl(), false));
            } else {
                onlineShareUtils.downloadImage(shareContent, new ImageDownloadCallback() {
                    @Override
                    public void onSuccess(String fileSdcardPath) {
                        reportError(10000, shareContent);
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
            String filePath = onlineShareUtils.saveImage(shareContent.getImage());
            if (!TextUtils.isEmpty(filePath)) {
                reportError(10000, shareContent);
                composeImage(FileProviderUtils.getUriForPath(filePath));
                return true;
            }
            mErrorCode = 10053;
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

        if (TextUtils.isEmpty(shareContent.getTitle())) {
            mErrorCode = 10041;
            return false;
        }
        reportError(10000, shareContent);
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
        if (!isAvailable()) {
            ToastUtils.showToast(mContext, 208, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_twitter_not_install);
            mErrorCode = 10011;
            return false;
        }
        return shareVideo(mContext, shareContent);
    }

    @Override
    public boolean isAvailable() {
        return PackageUtils.isInstalled(TwitterShareProvider.PACKAGE_NAME);
    }
}
