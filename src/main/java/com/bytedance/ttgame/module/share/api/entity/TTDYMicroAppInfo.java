/*
 * Mutable bean of four strings (app id, title, description and app url) with plain getters and
 * setters. None of them check their input, so any field may be null.
 * TTShareModel.Builder.setTTDYMicroAppInfo keeps a reference to the same object, not a copy.
 */
package com.bytedance.ttgame.module.share.api.entity;

public class TTDYMicroAppInfo {
    private String mAppId;
    private String mAppTitle;
    private String mDescription;
    private String mAppUrl;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public String getAppTitle() {
        return mAppTitle;
    }

    public void setAppTitle(String appTitle) {
        this.mAppTitle = appTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getAppUrl() {
        return mAppUrl;
    }

    public void setAppUrl(String appUrl) {
        this.mAppUrl = appUrl;
    }
}
