/*
 * Carries optional Douyin-specific extras for a share: a hashtag list, micro-app info and anchor
 * app info. Each constructor sets a subset and leaves the rest null, and the setters can change
 * any of them later. The hashtag list is stored by reference, so later changes the caller makes to
 * it show through here.
 */
package com.bytedance.ttgame.module.share.api.entity;

import java.util.ArrayList;

public class TTShareDouYinExtendModel {
    private ArrayList<String> mHashTag;
    private TTDYMicroAppInfo mDyMicroAppInfo;
    private TTDYAnchorAppInfo mDyAnchorAppInfo;

    public TTShareDouYinExtendModel(ArrayList<String> hashTag, TTDYMicroAppInfo dyMicroAppInfo, TTDYAnchorAppInfo dyAnchorAppInfo) {
        this.mHashTag = hashTag;
        this.mDyMicroAppInfo = dyMicroAppInfo;
        this.mDyAnchorAppInfo = dyAnchorAppInfo;
    }

    /**
     * Leaves the micro-app info null; only the three-argument constructor sets all fields.
     */
    public TTShareDouYinExtendModel(ArrayList<String> hashTag, TTDYAnchorAppInfo appInfo) {
        this.mHashTag = hashTag;
        this.mDyAnchorAppInfo = appInfo;
    }

    public TTShareDouYinExtendModel(ArrayList<String> hashTag) {
        this.mHashTag = hashTag;
    }

    /**
     * All fields stay null; TTShareContentModel returns one of these when no extension was set.
     */
    public TTShareDouYinExtendModel() {}

    public ArrayList<String> getHashTag() {
        return mHashTag;
    }

    public void setHashTag(ArrayList<String> hashTag) {
        this.mHashTag = hashTag;
    }

    public TTDYMicroAppInfo getDyMicroAppInfo() {
        return mDyMicroAppInfo;
    }

    public void setDyMicroAppInfo(TTDYMicroAppInfo microAppInfo) {
        this.mDyMicroAppInfo = microAppInfo;
    }

    public TTDYAnchorAppInfo getDyAnchorAppInfo() {
        return mDyAnchorAppInfo;
    }

    public void setDyAnchorAppInfo(TTDYAnchorAppInfo appInfo) {
        this.mDyAnchorAppInfo = appInfo;
    }
}
