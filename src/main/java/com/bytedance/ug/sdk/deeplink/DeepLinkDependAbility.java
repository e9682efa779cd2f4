/*
 * What DeepLinkApi.init is given: the Application, the host's IDeepLinkDepend, the app-link,
 * fission and clipboard callbacks and whether the clipboard is checked on each move to
 * foreground. Built once through Builder; DeepLinkDependManager reads it back after init.
 */
package com.bytedance.ug.sdk.deeplink;

import android.app.Application;

import com.bytedance.ug.sdk.deeplink.fission.CallbackForFission;

public class DeepLinkDependAbility {
    private final Application mApplication;
    private final IDeepLinkDepend mDepend;
    private final CallBackForAppLink mCallBackForAppLink;
    private final CallbackForFission mCallbackForFission;
    private final CallBackForCheckClipboard mCallBackForCheckClipboard;
    /**
     * False unless withAutoCheck(true) is called, because the builder field starts at Java's
     * default.
     */
    private final boolean mAutoCheck;

    /**
     * Private, so Builder.build is the only way to get an ability; every field is copied from the
     * builder once and is final, so builder calls made afterwards do not reach an ability already
     * built.
     */
    private DeepLinkDependAbility(Builder builder) {
        mApplication = builder.mApplication;
        mDepend = builder.mDepend;
        mCallBackForAppLink = builder.mCallBackForAppLink;
        mCallbackForFission = builder.mCallbackForFission;
        mCallBackForCheckClipboard = builder.mCallBackForCheckClipboard;
        mAutoCheck = builder.mAutoCheck;
    }

    public Application getApplication() {
        return mApplication;
    }

    public IDeepLinkDepend getDepend() {
        return mDepend;
    }

    /**
     * Null when the game gave no app-link callback, because ShareDeepLinkInitializer.adapt turns a
     * null callback into null.
     */
    public CallBackForAppLink getCallBackForAppLink() {
        return mCallBackForAppLink;
    }

    public CallbackForFission getCallbackForFission() {
        return mCallbackForFission;
    }

    public CallBackForCheckClipboard getCallBackForCheckClipboard() {
        return mCallBackForCheckClipboard;
    }

    public boolean getAutoCheck() {
        return mAutoCheck;
    }

    /**
     * Every with method may be skipped: unset references stay null, the auto-check flag stays
     * false, and build checks nothing. Calling the same method twice keeps the last value.
     */
    public static class Builder {
        private Application mApplication;
        private IDeepLinkDepend mDepend;
        private CallBackForAppLink mCallBackForAppLink;
        private CallbackForFission mCallbackForFission;
        private CallBackForCheckClipboard mCallBackForCheckClipboard;
        private boolean mAutoCheck;

        public Builder withApplication(Application application) {
            mApplication = application;
            return this;
        }

        public Builder withDepend(IDeepLinkDepend depend) {
            mDepend = depend;
            return this;
        }

        public Builder withCallBackForAppLink(CallBackForAppLink callBackForAppLink) {
            mCallBackForAppLink = callBackForAppLink;
            return this;
        }

        public Builder withCallbackForFission(CallbackForFission callbackForFission) {
            mCallbackForFission = callbackForFission;
            return this;
        }

        public Builder withCallBackForCheckClipboard(CallBackForCheckClipboard callBackForCheckClipboard) {
            mCallBackForCheckClipboard = callBackForCheckClipboard;
            return this;
        }

        public Builder withAutoCheck(boolean autoCheck) {
            mAutoCheck = autoCheck;
            return this;
        }

        /**
         * Takes a snapshot of the builder: build(), then withAutoCheck(true), then build() again
         * gives two abilities, the first with false and the second with true.
         */
        public DeepLinkDependAbility build() {
            return new DeepLinkDependAbility(this);
        }
    }
}
