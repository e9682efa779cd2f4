/*
 * Fills a TTPanelContent for the given Activity; only the cancel text, share content and panel id
 * can be set through it, and every other field stays null or false. build returns the same
 * instance each time, so with calls made after build change content that was already returned.
 */
package com.bytedance.ttgame.module.share.api.panel;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

public class TTPanelContentBuilder {
    private TTPanelContent mPanelContent;

    public TTPanelContentBuilder(Activity activity) {
        mPanelContent = new TTPanelContent();
        mPanelContent.activity = activity;
    }

    public TTPanelContentBuilder withCancelBtnText(String cancelText) {
        mPanelContent.cancelText = cancelText;
        return this;
    }

    public TTPanelContentBuilder withShareContent(TTShareModel shareContent) {
        mPanelContent.shareContent = shareContent;
        return this;
    }

    public TTPanelContentBuilder withPanelId(String panelId) {
        mPanelContent.panelId = panelId;
        return this;
    }

    public TTPanelContent build() {
        return mPanelContent;
    }
}
