package app.optional.share;

import android.content.Context;
import android.text.TextUtils;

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
  private int errorCode = 10014;

  public SnapchatShare(Context context) {
    this.context = context;
  }

  private boolean shareByType(ShareContent2 shareContent) {

    if (!isAvailable()) {
      errorCode = 10011;
      return false;
    }

    if (context == null) {
      errorCode = 10012;
      return false;
    }

    if (shareContent == null) {
      errorCode = 10013;
      return false;
    }

    ShareContentType shareType = shareContent.getContentType();

    switch (shareType) {
      case LINK:
        errorCode = 10020;
        return false;

      case TEXT_IMAGE:
        errorCode = 10030;
        return false;

      case TEXT:
        errorCode = 10040;
        return false;

      case IMAGE:
        return shareImage(shareContent);

      case VIDEO:
        return shareVideo(shareContent);

      case MINI_APP:
        errorCode = 10070;
        return false;

      default:
        return  shareImage(shareContent) ||
            shareVideo(shareContent) ||
            failUnknownType();
    }
  }

  private boolean failUnknownType() {
    errorCode = 10014;
    return false;
  }



  private boolean shareImage(final ShareContent2 shareContent) {

    if (TextUtils.isEmpty(shareContent.getImageUrl())
        && shareContent.getImage() == null) {
      errorCode = 10051;
      return false;
    }

    ShareImageHelper onlineShareUtils = new ShareImageHelper();
    if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
      if (onlineShareUtils.isLocalFile(shareContent.getImageUrl())) {
        sendPhoto(context, new File(shareContent.getImageUrl()), shareContent);
      } else {
        onlineShareUtils.downloadImage(shareContent, new ImageDownloadCallback() {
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
      String filePath = onlineShareUtils.saveImage(shareContent.getImage());
      if (!TextUtils.isEmpty(filePath)) {
        sendPhoto(context, new File(filePath), shareContent);
        return true;
      }
      errorCode = 10053;
    }
    return false;
  }

  private boolean shareVideo(final ShareContent2 shareContent) {

    if (TextUtils.isEmpty(shareContent.getVideoUrl())) {
      errorCode = 10061;
      return false;
    }

    ShareVideoHelper onlineShareUtils = new ShareVideoHelper();
    onlineShareUtils.downloadVideo(shareContent, new VideoDownloadCallback() {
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

  public void sendPhoto(Context context, File imageFile, ShareContent2 shareContent) {
    final SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(context);
    final SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(context);
    SnapPhotoFile snapPhotoFile = null;
    try {
      snapPhotoFile = snapMediaFactory.getSnapPhotoFromFile(imageFile);
    } catch (SnapMediaSizeException e) {
      ShareResult.reportError(10091, shareContent);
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
      snapVideoFile = snapMediaFactory.getSnapVideoFromFile(videoFile);
    } catch (Exception e) {
      ShareResult.reportError(10062, shareContent);
      return;
    }

    if (snapVideoFile == null) {
      ShareResult.reportError(10063, shareContent);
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
