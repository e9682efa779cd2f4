/*
 * Bundles one share request: the Activity, panel id, cancel-button text, strategy string, content
 * model and event callback. Builder forwards each value to the matching public setter, and build
 * returns the same object without copying it. No field is checked, so any of them may still be
 * null after build. Unlike TTShareContentModel, this class has an implicit public constructor, so
 * instances can also be made and filled without the Builder.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;

public class TTShareData {
    private Activity mActivity;
    private String mPanelId;
    private String mCancelText;
    private String mShareStrategy;

    private TTShareContentModel mShareContentModel;
    private TTShareEventCallback mEventCallBack;

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public String getPanelId() {
        return mPanelId;
    }

    public String getCancelText() {
        return mCancelText;
    }

    public void setCancelText(String text) {
        this.mCancelText = text;
    }

    public void setPanelId(String panelId) {
        this.mPanelId = panelId;
    }

    public String getShareStrategy() {
        return mShareStrategy;
    }

    public void setShareStrategy(String shareStrategy) {
        this.mShareStrategy = shareStrategy;
    }

    public TTShareContentModel getShareContentModel() {
        return mShareContentModel;
    }

    public void setShareContentModel(TTShareContentModel shareContentModel) {
        this.mShareContentModel = shareContentModel;
    }

    public TTShareEventCallback getEventCallBack() {
        return mEventCallBack;
    }

    public void setEventCallBack(TTShareEventCallback eventCallBack) {
        this.mEventCallBack = eventCallBack;
    }

    public static class Builder {
        /**
         * The single instance that every setter on this Builder fills in.
         */
        private TTShareData mShareContent;

        public Builder() {
            mShareContent = new TTShareData();
        }

        public Builder setActivity(Activity activity) {
            mShareContent.setActivity(activity);
            return this;
        }

        public Builder setPanelId(String panelId) {
            mShareContent.setPanelId(panelId);
            return this;
        }

        /**
         * Stores into mCancelText through setCancelText; only the Builder method name differs.
         */
        public Builder setCancelBtnText(String text) {
            mShareContent.setCancelText(text);
            return this;
        }

        public Builder setShareStrategy(String shareStrategy) {
            mShareContent.setShareStrategy(shareStrategy);
            return this;
        }

        public Builder setShareContentModel(TTShareContentModel shareContentModel) {
            mShareContent.setShareContentModel(shareContentModel);
            return this;
        }

        public Builder setEventCallback(TTShareEventCallback eventCallback) {
            mShareContent.setEventCallBack(eventCallback);
            return this;
        }

        /**
         * Returns the same instance on every call and does not check that the activity or content
         * model was set.
         */
        public TTShareData build() {
            return mShareContent;
        }
    }
}
