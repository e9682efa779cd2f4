/*
 * Shares videos to TikTok through the TikTok Open SDK. The constructor builds the API from the
 * current activity and the configured client key. share runs shareByType, which checks
 * availability, copies optional ShareExtras values (state, mini app, hashtags, anchor) into
 * fields, and sends VIDEO content to a download followed by shareVideoPath. shareVideoPath builds
 * a share request from the file and the copied values and hands it to the API. Synchronous
 * failures leave a code in errorCode that share reports once; failures after the download are
 * reported from its callback.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.base.AnchorObject;
import com.bytedance.sdk.open.tiktok.base.ImageObject;
import com.bytedance.sdk.open.tiktok.base.MediaContent;
import com.bytedance.sdk.open.tiktok.base.MicroAppInfo;
import com.bytedance.sdk.open.tiktok.base.VideoObject;
import com.bytedance.sdk.open.tiktok.share.Share;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

import app.main.ShareContent2;
import app.main.ShareContentType;
import app.main.ShareExtrasHolder;
import app.main.ShareResult;
import app.main.ShareImageHelper.ImageDownloadCallback;
import app.main.VideoDownloadCallback;
import app.main.ShareSdkManager;
import app.main.ShareImageHelper;
import app.main.ShareVideoHelper;
import app.main.ShareHandler;
import app.main.FileProviderUtils;

import java.util.ArrayList;

public class TikTokShare  implements ShareHandler {

  private Context context;
  private int errorCode = TTShareResult.ERROR_SDK_UNKNOWN;
  private TikTokOpenApi api;
  /**
   * These four fields are filled only when the content carries a ShareExtras and are never
   * cleared, so on a reused instance a later share without extras sends the earlier values.
   */
  private String state;
  private MicroAppInfo microAppInfo;
  private ArrayList<String> hashTags;
  private AnchorObject anchorInfo;

  public TikTokShare(Context context) {
    this.context = context;
    Activity activity = ShareSdkManager.getInstance().getCurrentActivity();
    // With no current activity the API stays null, so isAvailable returns false and every share
    // fails with APP_NOT_INSTALL.
    if (activity == null) {
      return;
    }
    TikTokOpenApiFactory.init(new TikTokOpenConfig(ShareSdkManager.getInstance().getTikTokClientKey()));
    api = TikTokOpenApiFactory.create(activity);
  }

  private boolean shareByType(ShareContent2 shareContent) {

    if (!isAvailable()) {
      errorCode = TTShareResult.ERROR_SDK_APP_NOT_INSTALL;
      return false;
    }

    if (context == null) {
      errorCode = TTShareResult.ERROR_SDK_CONTEXT_NULL;
      return false;
    }

    if (shareContent == null) {
      errorCode = TTShareResult.ERROR_SDK_DATA_NULL;
      return false;
    }

    if (shareContent != null) {
      ShareExtrasHolder extra = shareContent.getExtras();
      if (extra != null) {
        Object extras = extra.getExtras();
        if (extras != null){
          // Extras of any other type are ignored, and the fields keep whatever they held before.
          if (extras instanceof ShareExtras) {
            state = ((ShareExtras) extras).getState();
            microAppInfo = ((ShareExtras) extras).getMicroAppInfo();
            hashTags = ((ShareExtras) extras).getHashTagList();
            anchorInfo = ((ShareExtras) extras).getAnchorInfo();
          }
        }
      }
    }

    ShareContentType shareType = shareContent.getContentType();

    // Only VIDEO is supported here; even IMAGE fails, with ERROR_SDK_IMAGE_NOT_SUPPORT.
    switch (shareType) {
      case LINK:
        errorCode = TTShareResult.ERROR_SDK_H5_NOT_SUPPORT;
        return false;

      case TEXT_IMAGE:
        errorCode = TTShareResult.ERROR_SDK_IMAGE_AND_TEXT_NOT_SUPPORT;
        return false;

      case TEXT:
        errorCode = TTShareResult.ERROR_SDK_TEXT_NOT_SUPPORT;
        return false;

      case IMAGE:
        errorCode = TTShareResult.ERROR_SDK_IMAGE_NOT_SUPPORT;
        return false;

      case VIDEO:
        return shareVideoUrl(shareContent);

      case MINI_APP:
        errorCode = TTShareResult.ERROR_SDK_FILE_NOT_SUPPORT;
        return false;

      default:
        // When the video URL is empty, failUnknownType overwrites VIDEO_URL_EMPTY, so the reported
        // code is ERROR_SDK_UNKNOWN.
        return
            shareVideoUrl(shareContent)||
            failUnknownType();
    }
  }

  private boolean failUnknownType() {
    errorCode = TTShareResult.ERROR_SDK_UNKNOWN;
    return false;
  }

  private boolean shareVideoUrl(final ShareContent2 shareContent) {
    if (TextUtils.isEmpty(shareContent.getVideoUrl())) {
      errorCode = TTShareResult.ERROR_SDK_VIDEO_URL_EMPTY;
      return false;
    }
    ShareVideoHelper videoHelper = new ShareVideoHelper();
    // The download is asynchronous, so true only means the share was started. After a successful
    // download, a false result from shareVideoPath is reported as SHARE_FAILED; a failed download
    // is reported with code 10066.
    videoHelper.downloadVideo(shareContent, new VideoDownloadCallback() {
      @Override
      public void onSuccess(String filePath) {
        if (!shareVideoPath(filePath)) {
          ShareResult.reportError(TTShareResult.SHARE_FAILED, shareContent);
        }
      }

      @Override
      public void onFailed() {
        ShareResult.reportError(10066, shareContent);
      }
    });
    return true;
  }

  @Override
  public boolean share(ShareContent2 shareContent) {
    boolean result = shareByType(shareContent);
    if (!result) {
      ShareResult.reportError(errorCode, shareContent);
    }
    return result;
  }

  private boolean shareVideoPath(String videoPath) {
    if (TextUtils.isEmpty(videoPath)) {
      return false;
    }
    ArrayList<String> localMediaPaths = new ArrayList<>();

    // When the installed app accepts FileProvider URIs, the path becomes a content URI and read
    // access is granted to both TikTok packages, because either one may receive it. If no URI can
    // be made, or FileProvider is not supported, the raw path is sent instead.
    if (api.isShareSupportFileProvider()) {
      Uri uri = FileProviderUtils.getUriForPath(videoPath);
      if (uri != null) {
        localMediaPaths.add(uri.toString());
        // 授权TikTok应用读取该文件
        if (context != null) {
          context.grantUriPermission(TikTokShareProvider.PACKAGE_NAME_M, uri,
              Intent.FLAG_GRANT_READ_URI_PERMISSION);
          context.grantUriPermission(TikTokShareProvider.PACKAGE_NAME_T, uri,
              Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
      } else {
        localMediaPaths.add(videoPath);
      }
    } else {
      localMediaPaths.add(videoPath);
    }
    VideoObject videoObject = new VideoObject();
    videoObject.mVideoPaths = localMediaPaths;

    MediaContent mediaContent = new MediaContent();
    mediaContent.mMediaObject = videoObject;

    Share.Request request = new Share.Request();
    request.mMediaContent = mediaContent;
    // Optional request fields are set only when present, so an empty state or an empty hashtag
    // list is left out.
    if (!TextUtils.isEmpty(state)) {
      request.mState = state;
    }
    if (microAppInfo != null) {
      request.mMicroAppInfo = microAppInfo;
    }
    if (anchorInfo != null) {
      request.mAnchorInfo = anchorInfo;
    }
    if (hashTags != null && hashTags.size() > 0) {
      request.mHashTagList = hashTags;
    }
    // The result is the API's own answer to dispatching the request.
    return api.share(request);
  }

  /**
   * The image counterpart of shareVideoUrl: a local path is shared directly and a remote URL is
   * downloaded first. true means the share was started, and a failed download is reported with
   * code 10055.
   */
  private boolean shareImageUrl(final ShareContent2 shareContent) {

    if (TextUtils.isEmpty(shareContent.getImageUrl())) {
      errorCode = TTShareResult.ERROR_SDK_IMAGE_URL_EMPTY;
      return false;
    }

    ShareImageHelper imageHelper = new ShareImageHelper();
    if (imageHelper.isLocalFile(shareContent.getImageUrl())) {
      shareImagePath(shareContent.getImageUrl());
    } else {
      imageHelper.downloadImage(shareContent, new ImageDownloadCallback() {
        @Override
        public void onSuccess(String fileSdcardPath) {
          shareImagePath(fileSdcardPath);
        }

        @Override
        public void onFailed() {
          ShareResult.reportError(10055, shareContent);
        }
      }, false);
    }

    return true;
  }

  /**
   * Builds the same request as shareVideoPath but with an image object and the plain path, without
   * FileProvider conversion or permission grants.
   */
  private boolean shareImagePath(String imagePath) {
    if (TextUtils.isEmpty(imagePath)) {
      return false;
    }
    ArrayList<String> localMediaPaths = new ArrayList<>();
    localMediaPaths.add(imagePath);
    ImageObject imageObject = new ImageObject();
    imageObject.mImagePaths = localMediaPaths;

    MediaContent mediaContent = new MediaContent();
    mediaContent.mMediaObject = imageObject;

    Share.Request request = new Share.Request();
    request.mMediaContent = mediaContent;
    if (!TextUtils.isEmpty(state)) {
      request.mState = state;
    }
    if (microAppInfo != null) {
      request.mMicroAppInfo = microAppInfo;
    }
    if (anchorInfo != null) {
      request.mAnchorInfo = anchorInfo;
    }
    if (hashTags != null && hashTags.size() > 0) {
      request.mHashTagList = hashTags;
    }
    return api.share(request);
  }

  @Override
  public boolean isAvailable() {
    // Available only when the API was built and it reports that the installed app supports
    // sharing.
    if (api != null) {
      return api.isAppSupportShare();
    }
    return false;
  }
}
