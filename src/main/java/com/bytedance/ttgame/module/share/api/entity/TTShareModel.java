/*
 * Describes one share: its content kind, target channel, strategy, panel and resource ids, title,
 * text, image and urls, hashtags, Douyin app info and the callback that receives its events. The
 * private constructor leaves Builder as the only way to create a model, and Builder writes
 * straight into the single model that build returns. The share strategy, panel id and disable flag
 * can still be changed on a built model through their setters.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.graphics.Bitmap;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import java.util.ArrayList;

public class TTShareModel {
    /**
     * Defaults to ALL, so a model built without any content-type call still carries a non-null
     * type.
     */
    private TTShareContentType mShareContentType = TTShareContentType.ALL;
    /**
     * Null until setShareType runs; TTShareItemType.getChannel maps a null type to a null channel
     * name.
     */
    private TTShareItemType mShareType;
    private String mShareStrategy;
    private TTShareEventCallback mEventCallBack;

    private String mPanelId;
    private String mResourceId;
    private String mRequestData;
    /**
     * Both flags start false.
     */
    private boolean mDisableGetShareInfo;
    private boolean mForceUpdate;

    private String mTitle;
    private String mText;
    private Bitmap mImage;
    // 缩略图 url，即 thumbnailUrl
    private String mImageUrl;
    private String mHiddenImageUrl;
    private String mQrcodeImageUrl;
    // 链接 url，即 linkUrl
    private String mTargetUrl;
    private String mVideoUrl;

    private String mExtraParams;
    private ArrayList<String> mHashTag;
    private TTDYMicroAppInfo mDyMicroAppInfo;
    private TTDYAnchorAppInfo mDyAnchorAppInfo;

    private TTShareModel() {
    }

    public TTShareContentType getShareContentType() {
        return mShareContentType;
    }

    public TTShareItemType getShareType() {
        return mShareType;
    }

    public String getShareStrategy() {
        return mShareStrategy;
    }

    public void setShareStrategy(String shareStrategy) {
        this.mShareStrategy = shareStrategy;
    }

    public TTShareEventCallback getEventCallBack() {
        return mEventCallBack;
    }

    public String getPanelId() {
        return mPanelId;
    }

    public void setPanelId(String panelId) {
        this.mPanelId = panelId;
    }

    public String getResourceId() {
        return mResourceId;
    }

    public String getRequestData() {
        return mRequestData;
    }

    public boolean isDisableGetShareInfo() {
        return mDisableGetShareInfo;
    }

    /**
     * The only way to set this flag: Builder has no method for it, so it stays false unless this
     * setter is called on the built model.
     */
    public void setIsDisableGetShareInfo(boolean disableGetShareInfo) {
        this.mDisableGetShareInfo = disableGetShareInfo;
    }

    public boolean isForceUpdate() {
        return mForceUpdate;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public Bitmap getImage() {
        return mImage;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getThumbnailUrl() {
        return mImageUrl;
    }

    public String getHiddenImageUrl() {
        return mHiddenImageUrl;
    }

    public String getQrcodeImageUrl() {
        return mQrcodeImageUrl;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getExtraParams() {
        return mExtraParams;
    }

    public ArrayList<String> getHashTag() {
        return mHashTag;
    }

    public TTDYMicroAppInfo getDyMicroAppInfo() {
        return mDyMicroAppInfo;
    }

    public TTDYAnchorAppInfo getDyAnchorAppInfo() {
        return mDyAnchorAppInfo;
    }

    public static class Builder {
        private TTShareModel mShareModel;

        /**
         * Allocates the model up front; every builder method writes into that one object directly.
         */
        public Builder() {
            mShareModel = new TTShareModel();
        }

        /**
         * Accepts null, which replaces the ALL default with no type at all.
         */
        public Builder setShareContentType(TTShareContentType type) {
            mShareModel.mShareContentType = type;
            return this;
        }

        public Builder setShareType(TTShareItemType shareType) {
            mShareModel.mShareType = shareType;
            return this;
        }

        public Builder setShareStrategy(String shareStrategy) {
            mShareModel.mShareStrategy = shareStrategy;
            return this;
        }

        public Builder setEventCallBack(TTShareEventCallback eventCallBack) {
            mShareModel.mEventCallBack = eventCallBack;
            return this;
        }

        /**
         * The four setIsOnly methods can only set a type, never clear one: false leaves the
         * current type, and the last true call wins. For example, setIsOnlyShareText(true)
         * followed by setIsOnlyShareImage(true) gives IMAGE, while setIsOnlyShareText(false) alone
         * keeps ALL.
         */
        public Builder setIsOnlyShareText(boolean onlyShareText) {
            if (onlyShareText) {
                mShareModel.mShareContentType = TTShareContentType.TEXT;
            }
            return this;
        }

        public Builder setIsOnlyShareImage(boolean onlyShareImage) {
            if (onlyShareImage) {
                mShareModel.mShareContentType = TTShareContentType.IMAGE;
            }
            return this;
        }

        public Builder setIsOnlyShareVideo(boolean onlyShareVideo) {
            if (onlyShareVideo) {
                mShareModel.mShareContentType = TTShareContentType.VIDEO;
            }
            return this;
        }

        public Builder setIsOnlyShareH5(boolean onlyShareH5) {
            if (onlyShareH5) {
                mShareModel.mShareContentType = TTShareContentType.H5;
            }
            return this;
        }

        public Builder setTitle(String title) {
            mShareModel.mTitle = title;
            return this;
        }

        public Builder setText(String text) {
            mShareModel.mText = text;
            return this;
        }

        /**
         * The model keeps the caller's Bitmap itself, so recycling that bitmap elsewhere also
         * leaves the model's image unusable.
         */
        public Builder setImage(Bitmap image) {
            mShareModel.mImage = image;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            mShareModel.mImageUrl = imageUrl;
            return this;
        }

        /**
         * Writes the same field as setImageUrl, so whichever runs last wins: setImageUrl("a") then
         * setThumbnailUrl("b") makes both getImageUrl and getThumbnailUrl return "b".
         */
        public Builder setThumbnailUrl(String thumbnailUrl) {
            mShareModel.mImageUrl = thumbnailUrl;
            return this;
        }

        public Builder setHiddenImageUrl(String hiddenImageUrl) {
            mShareModel.mHiddenImageUrl = hiddenImageUrl;
            return this;
        }

        public Builder setQrcodeImageUrl(String qrcodeImageUrl) {
            mShareModel.mQrcodeImageUrl = qrcodeImageUrl;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            mShareModel.mTargetUrl = linkUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            mShareModel.mVideoUrl = videoUrl;
            return this;
        }

        public Builder setExtraParams(String extraParams) {
            mShareModel.mExtraParams = extraParams;
            return this;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show in the model.
         */
        public Builder setHashTag(ArrayList<String> hashTag) {
            mShareModel.mHashTag = hashTag;
            return this;
        }

        /**
         * Both Douyin info setters store the caller's object by reference; changes made to it
         * after the call are seen by the model.
         */
        public Builder setTTDYMicroAppInfo(TTDYMicroAppInfo dyMicroAppInfo) {
            mShareModel.mDyMicroAppInfo = dyMicroAppInfo;
            return this;
        }

        public Builder setTTDYAnchorAppInfo(TTDYAnchorAppInfo dyAnchorAppInfo) {
            mShareModel.mDyAnchorAppInfo = dyAnchorAppInfo;
            return this;
        }

        /**
         * Returns the builder's own model, not a copy: a second build gives the same instance, and
         * builder calls made after build change the model already handed out.
         */
        public TTShareModel build() {
            return mShareModel;
        }
    }
}
