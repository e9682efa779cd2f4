/*
 * Stand-in for the TikTok open SDK's api, which cannot be had here. It hands a share request to
 * the installed TikTok app by an intent in this stand-in's own format (the keys below) and reads
 * the answer that comes back in the same format:
 * - request (share): action ACTION_SHARE, package of the installed TikTok app, EXTRA_TYPE 3,
 *   EXTRA_CLIENT_KEY, EXTRA_CALLER_PACKAGE, EXTRA_STATE, EXTRA_HASHTAGS, EXTRA_VIDEO_PATHS or
 *   EXTRA_IMAGE_PATHS, EXTRA_MICRO_APP_ID/_TITLE/_DESCRIPTION/_URL when a micro app is given;
 * - answer (handleIntent): EXTRA_TYPE 4, EXTRA_ERROR_CODE (int, required), EXTRA_ERROR_MSG,
 *   EXTRA_EXTRAS (Bundle).
 */
package com.bytedance.sdk.open.tiktok.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.tiktok.TikTokOpenConfig;
import com.bytedance.sdk.open.tiktok.base.ImageObject;
import com.bytedance.sdk.open.tiktok.base.MediaContent;
import com.bytedance.sdk.open.tiktok.base.MediaObject;
import com.bytedance.sdk.open.tiktok.base.MicroAppInfo;
import com.bytedance.sdk.open.tiktok.base.VideoObject;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.share.Share;

public class TikTokOpenApi {

    /** TikTok's app packages, in the order looked for. */
    private static final String[] TIKTOK_PACKAGES = {"com.ss.android.ugc.trill", "com.zhiliaoapp.musically"};

    /**
     * This stand-in's choice: TikTok builds from this versionCode on are taken to read shared media
     * through a content Uri of the caller's FileProvider; older builds get plain file paths.
     */
    public static final int FILE_PROVIDER_MIN_VERSION_CODE = 2020000000;

    public static final String ACTION_SHARE = "com.bytedance.sdk.open.tiktok.action.SHARE";
    public static final String EXTRA_TYPE = "tiktok_open.type";
    public static final String EXTRA_CLIENT_KEY = "tiktok_open.client_key";
    public static final String EXTRA_CALLER_PACKAGE = "tiktok_open.caller_package";
    public static final String EXTRA_STATE = "tiktok_open.state";
    public static final String EXTRA_HASHTAGS = "tiktok_open.hashtags";
    public static final String EXTRA_VIDEO_PATHS = "tiktok_open.video_paths";
    public static final String EXTRA_IMAGE_PATHS = "tiktok_open.image_paths";
    public static final String EXTRA_MICRO_APP_ID = "tiktok_open.micro_app_id";
    public static final String EXTRA_MICRO_APP_TITLE = "tiktok_open.micro_app_title";
    public static final String EXTRA_MICRO_APP_DESCRIPTION = "tiktok_open.micro_app_description";
    public static final String EXTRA_MICRO_APP_URL = "tiktok_open.micro_app_url";
    public static final String EXTRA_ERROR_CODE = "tiktok_open.error_code";
    public static final String EXTRA_ERROR_MSG = "tiktok_open.error_msg";
    public static final String EXTRA_EXTRAS = "tiktok_open.extras";

    private final Activity mActivity;
    private final TikTokOpenConfig mConfig;

    public TikTokOpenApi(Activity activity, TikTokOpenConfig config) {
        mActivity = activity;
        mConfig = config;
    }

    public boolean isAppSupportShare() {
        return installedTikTok() != null;
    }

    public boolean isShareSupportFileProvider() {
        PackageInfo info = installedTikTok();
        return info != null && info.versionCode >= FILE_PROVIDER_MIN_VERSION_CODE;
    }

    public boolean share(Share.Request request) {
        PackageInfo info = installedTikTok();
        if (info == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_SHARE).setPackage(info.packageName);
        intent.putExtra(EXTRA_TYPE, request.getType());
        intent.putExtra(EXTRA_CLIENT_KEY, mConfig == null ? null : mConfig.getClientKey());
        intent.putExtra(EXTRA_CALLER_PACKAGE, mActivity.getPackageName());
        intent.putExtra(EXTRA_STATE, request.mState);
        intent.putStringArrayListExtra(EXTRA_HASHTAGS, request.mHashTagList);
        MediaObject media = request.mMediaContent.mMediaObject;
        if (media instanceof VideoObject) {
            intent.putStringArrayListExtra(EXTRA_VIDEO_PATHS, ((VideoObject) media).mVideoPaths);
        } else if (media instanceof ImageObject) {
            intent.putStringArrayListExtra(EXTRA_IMAGE_PATHS, ((ImageObject) media).mImagePaths);
        }
        MicroAppInfo app = request.mMicroAppInfo;
        if (app != null) {
            intent.putExtra(EXTRA_MICRO_APP_ID, app.getAppId());
            intent.putExtra(EXTRA_MICRO_APP_TITLE, app.getAppTitle());
            intent.putExtra(EXTRA_MICRO_APP_DESCRIPTION, app.getDescription());
            intent.putExtra(EXTRA_MICRO_APP_URL, app.getAppUrl());
        }
        try {
            mActivity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Hands an answer (or a request) in this stand-in's format to the handler; false when none. */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
        if (type == Share.TYPE_RESPONSE && intent.hasExtra(EXTRA_ERROR_CODE)) {
            Share.Response resp = new Share.Response();
            resp.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
            resp.errorMsg = intent.getStringExtra(EXTRA_ERROR_MSG);
            resp.extras = intent.getBundleExtra(EXTRA_EXTRAS);
            handler.onResp(resp);
            return true;
        }
        if (type == Share.TYPE_REQUEST) {
            handler.onReq(readRequest(intent));
            return true;
        }
        handler.onErrorIntent(intent);
        return false;
    }

    private static Share.Request readRequest(Intent intent) {
        Share.Request request = new Share.Request();
        request.mState = intent.getStringExtra(EXTRA_STATE);
        request.mHashTagList = intent.getStringArrayListExtra(EXTRA_HASHTAGS);
        request.mMediaContent = new MediaContent();
        if (intent.hasExtra(EXTRA_VIDEO_PATHS)) {
            VideoObject video = new VideoObject();
            video.mVideoPaths = intent.getStringArrayListExtra(EXTRA_VIDEO_PATHS);
            request.mMediaContent.mMediaObject = video;
        } else if (intent.hasExtra(EXTRA_IMAGE_PATHS)) {
            ImageObject image = new ImageObject();
            image.mImagePaths = intent.getStringArrayListExtra(EXTRA_IMAGE_PATHS);
            request.mMediaContent.mMediaObject = image;
        }
        if (intent.hasExtra(EXTRA_MICRO_APP_ID)) {
            MicroAppInfo app = new MicroAppInfo();
            app.setAppId(intent.getStringExtra(EXTRA_MICRO_APP_ID));
            app.setAppTitle(intent.getStringExtra(EXTRA_MICRO_APP_TITLE));
            app.setDescription(intent.getStringExtra(EXTRA_MICRO_APP_DESCRIPTION));
            app.setAppUrl(intent.getStringExtra(EXTRA_MICRO_APP_URL));
            request.mMicroAppInfo = app;
        }
        return request;
    }

    private PackageInfo installedTikTok() {
        PackageManager pm = mActivity.getPackageManager();
        for (String pkg : TIKTOK_PACKAGES) {
            try {
                return pm.getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }
}
