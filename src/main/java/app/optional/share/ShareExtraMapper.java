/*
 * Moves share extras between the TT share model and the library's ShareExtrasHolder through a
 * ShareExtras wrapper. fillExtras packs the extra params as state, the hashtag list and micro-app
 * info; applyExtras unpacks the same three onto a TTShareModel builder. Micro-app info is copied
 * field by field between TTDYMicroAppInfo and the TikTok MicroAppInfo type.
 */
package app.optional.share;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.sdk.open.tiktok.base.MicroAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTDYAnchorAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTDYMicroAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

import app.main.ShareExtrasHolder;
import app.main.ShareComponents;

import java.util.ArrayList;

public class ShareExtraMapper {

    public static void fillExtras(String params, ArrayList<String> hashTag, TTDYMicroAppInfo app, TTDYAnchorAppInfo anchor, ShareExtrasHolder holder) {
        ShareExtras wrapper = new ShareExtras();
        // Null or empty params leave the wrapper's state unset.
        if (!TextUtils.isEmpty(params)) {
            wrapper.setState(params);
        }
        if (app != null) {
            MicroAppInfo microAppInfo = new MicroAppInfo();
            microAppInfo.setAppId(app.getAppId());
            microAppInfo.setAppTitle(app.getAppTitle());
            microAppInfo.setDescription(app.getDescription());
            microAppInfo.setAppUrl(app.getAppUrl());
            wrapper.setMicroAppInfo(microAppInfo);
        }
        // The hashtag list is stored as given, including null.
        wrapper.setHashTagList(hashTag);
        // With a null holder the wrapper is built and then discarded.
        if (holder != null) {
            holder.setExtras(wrapper);
        }
    }

    public static void applyExtras(TTShareModel.Builder builder, Object extras) {
        // Null or any non-ShareExtras object leaves the builder untouched; otherwise state and
        // hashtags are set even when null, and micro-app info only when present.
        if (extras instanceof ShareExtras) {
            ShareExtras wrapper = (ShareExtras) extras;
            builder.setExtraParams(wrapper.getState());
            builder.setHashTag(wrapper.getHashTagList());
            MicroAppInfo microAppInfo = wrapper.getMicroAppInfo();
            if (microAppInfo != null) {
                TTDYMicroAppInfo app = new TTDYMicroAppInfo();
                app.setAppId(microAppInfo.getAppId());
                app.setAppTitle(microAppInfo.getAppTitle());
                app.setDescription(microAppInfo.getDescription());
                app.setAppUrl(microAppInfo.getAppUrl());
                builder.setTTDYMicroAppInfo(app);
            }
        }
    }

    public static void initApp(Application application, ShareComponents components) {
    }

}
