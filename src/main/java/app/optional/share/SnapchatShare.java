/*
 * Shares images and videos to Snapchat through the Snap Creative Kit. share runs shareByType,
 * which checks the app, the context and the content, then routes by content type. Images come from
 * a local path, a downloaded URL or a saved in-memory image, and videos always come from a
 * download. Each file ends in sendPhoto or sendVideo, which wrap it as Snap media and send it.
 * Synchronous failures leave a code in errorCode that share reports once, while download and send
 * failures arrive after share has returned true and are reported where they occur.
 */
package app.optional.share;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.snapchat.kit.sdk.SnapCreative;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi;
import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;
import com.snapchat.kit.sdk.creative.media.SnapPhotoFile;
import com.snapchat.kit.sdk.creative.media.SnapVideoFile;
import com.snapchat.kit.sdk.creative.models.SnapPhotoContent;
import com.snapchat.kit.sdk.creative.models.SnapVideoContent;
import com.snapchat.kit.sdk.util.SnapUtils;

import app.main.ShareContent2;
import app.main.ShareContentType;
import app.main.ShareResult;
import app.main.ShareImageHelper.ImageDownloadCallback;
import app.main.VideoDownloadCallback;
import app.main.ShareImageHelper;
import app.main.ShareVideoHelper;
import app.main.ShareHandler;

import java.io.File;

public class SnapchatShare implements ShareHandler {


  private Context context;
  /**
   * Holds the code of the latest synchronous failure; share reads it only after a false result, so
   * each false path sets it first.
   */
  private int errorCode = TTShareResult.ERROR_SDK_UNKNOWN;

  public SnapchatShare(Context context) {
    this.context = context;
  }

  private boolean shareByType(ShareContent2 shareContent) {

    // The order of checks decides which code wins: with Snapchat missing, the result is
    // APP_NOT_INSTALL even when the content is also null.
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

    ShareContentType shareType = shareContent.getContentType();

    // Only IMAGE and VIDEO are supported; the other listed types fail at once with a type-specific
    // code.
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
        return shareImage(shareContent);

      case VIDEO:
        return shareVideo(shareContent);

      case MINI_APP:
        errorCode = TTShareResult.ERROR_SDK_FILE_NOT_SUPPORT;
        return false;

      default:
        // Tries an image, then a video. If both fail, failUnknownType overwrites the code, so
        // content with neither an image nor a video URL ends as ERROR_SDK_UNKNOWN, not
        // VIDEO_URL_EMPTY.
        return  shareImage(shareContent) ||
            shareVideo(shareContent) ||
            failUnknownType();
    }
  }

  private boolean failUnknownType() {
    errorCode = TTShareResult.ERROR_SDK_UNKNOWN;
    return false;
  }



  private boolean shareImage(final ShareContent2 shareContent) {

    // Needs an image URL or an in-memory image; when both are set, the URL is used and the
    // in-memory image is ignored.
    if (TextUtils.isEmpty(shareContent.getImageUrl())
        && shareContent.getImage() == null) {
      errorCode = TTShareResult.ERROR_SDK_IMAGE_URL_EMPTY;
      return false;
    }

    ShareImageHelper imageHelper = new ShareImageHelper();
    if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
      if (imageHelper.isLocalFile(shareContent.getImageUrl())) {
        sendPhoto(context, new File(shareContent.getImageUrl()), shareContent);
      } else {
        // The download is asynchronous, so true is returned before the file exists; a failed
        // download is reported from onFailed with code 10055.
        imageHelper.downloadImage(shareContent, new ImageDownloadCallback() {
          @Override
          public void onSuccess(String fileSdcardPath) {
            sendPhoto(context, new File(fileSdcardPath), shareContent);
          }

          @Override
          public void onFailed() {
            ShareResult.reportError(10055, shareContent);
          }
        }, false);
      }
      return true;
    } else if (shareContent.getImage() != null) {
      // An in-memory image is written to a file first because sendPhoto takes a file; an empty
      // path fails with IMAGE_LOCAL_URL_ERROR.
      String filePath = imageHelper.saveImage(shareContent.getImage());
      if (!TextUtils.isEmpty(filePath)) {
        sendPhoto(context, new File(filePath), shareContent);
        return true;
      }
      errorCode = TTShareResult.ERROR_SDK_IMAGE_LOCAL_URL_ERROR;
    }
    return false;
  }

  private boolean shareVideo(final ShareContent2 shareContent) {

    if (TextUtils.isEmpty(shareContent.getVideoUrl())) {
      errorCode = TTShareResult.ERROR_SDK_VIDEO_URL_EMPTY;
      return false;
    }

    ShareVideoHelper videoHelper = new ShareVideoHelper();
    // Every video URL goes through the download helper; success leads to sendVideo, and failure is
    // reported with code 10066.
    videoHelper.downloadVideo(shareContent, new VideoDownloadCallback() {
      @Override
      public void onSuccess(String filePath) {
        sendVideo(context, new File(filePath), shareContent);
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

  /**
   * A size exception is reported as ERROR_IMAGE_TOO_LARGE, while a null photo file returns without
   * any report.
   */
  public void sendPhoto(Context context, File imageFile, ShareContent2 shareContent) {
    final SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(context);
    final SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(context);
    SnapPhotoFile snapPhotoFile = null;
    try {
      snapPhotoFile = snapMediaFactory.getSnapPhotoFromFile(imageFile);
    } catch (SnapMediaSizeException e) {
      ShareResult.reportError(TTShareResult.ERROR_IMAGE_TOO_LARGE, shareContent);
      return;
    }
    if (snapPhotoFile == null) {
      return;
    }

    SnapPhotoContent snapPhotoContent = new SnapPhotoContent(snapPhotoFile);
    snapCreativeKitApi.send(snapPhotoContent);
  }

  public void sendVideo(Context context, File videoFile, ShareContent2 shareContent) {
    final SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(context);
    final SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(context);
    SnapVideoFile snapVideoFile = null;
    try {
      // Any exception from the factory, not only a size limit, is reported as
      // ERROR_SDK_VIDEO_TOO_LONG.
      snapVideoFile = snapMediaFactory.getSnapVideoFromFile(videoFile);
    } catch (Exception e) {
      ShareResult.reportError(TTShareResult.ERROR_SDK_VIDEO_TOO_LONG, shareContent);
      return;
    }

    // Unlike sendPhoto, a null media file is reported here, with ERROR_SDK_VIDEO_FILE_NULL.
    if (snapVideoFile == null) {
      ShareResult.reportError(TTShareResult.ERROR_SDK_VIDEO_FILE_NULL, shareContent);
      return;
    }

    SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
    snapCreativeKitApi.send(snapVideoContent);
  }

  @Override
  public boolean isAvailable() {
    return SnapUtils.isSnapchatInstalled(context.getPackageManager(), SnapchatShareProvider.PACKAGE_NAME);
  }
}
