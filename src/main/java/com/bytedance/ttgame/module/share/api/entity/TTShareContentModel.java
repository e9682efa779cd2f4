/*
 * Holds the content of one share: share type, content type, image URL and bitmap, thumbnail, video
 * URL or path, title, web page URL, description and optional Douyin extras. The constructor is
 * private, so instances come only from Builder. Builder writes the fields directly and build
 * returns that same instance, so calling Builder setters after build still changes the returned
 * model. The public setters let the model be changed after it is built, and nothing here validates
 * or requires any field.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.graphics.Bitmap;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

public class TTShareContentModel {
    /**
     * Starts as ALL, so a model built without setShareContentType has a content type; either
     * setter can still set it to null.
     */
    private TTShareContentType mShareContentType = TTShareContentType.ALL;
    private TTShareItemType mShareType;

    private String mImageUrl;
    private Bitmap mThumbImage;

    private String mVideoUrl;

    private String mTitle;
    private String mWebPageUrl;
    private String mDesc;
    private Bitmap mImage;

    private TTShareDouYinExtendModel mShareDouYinExtendModel;

    /**
     * Private, so Builder is the only way to create an instance.
     */
    private TTShareContentModel() {
    }

    public TTShareItemType getShareType() {
        return mShareType;
    }

    public void setShareType(TTShareItemType shareType) {
        this.mShareType = shareType;
    }

    public TTShareContentType getShareContentType() {
        return mShareContentType;
    }

    public void setShareContentType(TTShareContentType type) {
        this.mShareContentType = type;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public Bitmap getThumbImage() {
        return mThumbImage;
    }

    public void setThumbImage(Bitmap image) {
        this.mThumbImage = image;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getWebPageUrl() {
        return mWebPageUrl;
    }

    public void setWebPageUrl(String url) {
        this.mWebPageUrl = url;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public Bitmap getImage() {
        return mImage;
    }

    public void setImage(Bitmap image) {
        this.mImage = image;
    }

    /**
     * Never returns null, but when no extension is set each call returns a new empty model that is
     * not stored; changes made to it are lost unless it is passed to setShareDouYinExtendModel.
     */
    public TTShareDouYinExtendModel getShareDouYinExtendModel() {
        if (mShareDouYinExtendModel == null) {
            return new TTShareDouYinExtendModel();
        }
        return mShareDouYinExtendModel;
    }

    public void setShareDouYinExtendModel(TTShareDouYinExtendModel shareDouyinExtendModel) {
        this.mShareDouYinExtendModel = shareDouyinExtendModel;
    }

    public static class Builder {
        /**
         * Created once in the constructor and handed out as is by build.
         */
        private TTShareContentModel mShareContentModel;

        public Builder() {
            mShareContentModel = new TTShareContentModel();
        }

        public Builder setShareType(TTShareItemType shareType) {
            mShareContentModel.mShareType = shareType;
            return this;
        }

        public Builder setShareContentType(TTShareContentType type) {
            mShareContentModel.mShareContentType = type;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            mShareContentModel.mImageUrl = imageUrl;
            return this;
        }

        public Builder setThumbImage(Bitmap image) {
            mShareContentModel.mThumbImage = image;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            mShareContentModel.mVideoUrl = videoUrl;
            return this;
        }

        /**
         * Writes the same field as setVideoUrl, so whichever is called last wins and getVideoUrl
         * returns either a URL or a local path.
         */
        public Builder setVideoPath(String videoPath) {
            mShareContentModel.mVideoUrl = videoPath;
            return this;
        }

        public Builder setTitle(String title) {
            mShareContentModel.mTitle = title;
            return this;
        }

        public Builder setWebPageUrl(String url) {
            mShareContentModel.mWebPageUrl = url;
            return this;
        }

        public Builder setDesc(String desc) {
            mShareContentModel.mDesc = desc;
            return this;
        }

        public Builder setImage(Bitmap image) {
            mShareContentModel.mImage = image;
            return this;
        }

        public Builder setShareDouYinExtendModel(TTShareDouYinExtendModel shareDouYinExtendModel) {
            mShareContentModel.mShareDouYinExtendModel = shareDouYinExtendModel;
            return this;
        }

        /**
         * Returns the same instance each time rather than a copy, so one Builder cannot produce
         * two separate models.
         */
        public TTShareContentModel build() {
            return mShareContentModel;
        }
    }
}
