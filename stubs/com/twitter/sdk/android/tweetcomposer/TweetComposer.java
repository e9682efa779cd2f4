/*
 * Stand-in for Twitter Kit's tweet composer, which cannot be had here. show hands the tweet to the
 * Twitter app ("com.twitter.android") by ACTION_SEND when it is installed (text and url joined by a
 * space as EXTRA_TEXT, the image as EXTRA_STREAM with read granted), else opens the web intent
 * https://twitter.com/intent/tweet?text=...&url=... by ACTION_VIEW.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {

    private static final String TWITTER_PACKAGE = "com.twitter.android";
    private static final String WEB_INTENT_URL = "https://twitter.com/intent/tweet";

    private TweetComposer() {
    }

    public static class Builder {
        private final Context mContext;
        private String mText;
        private URL mUrl;
        private Uri mImageUri;

        /**
         * A null context is accepted here, though Twitter Kit's builder rejects it with an
         * exception.
         */
        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Null or repeated text just overwrites the field here, whereas Twitter Kit's builder
         * throws on null text or text already set.
         */
        public Builder text(String text) {
            mText = text;
            return this;
        }

        public Builder url(URL url) {
            mUrl = url;
            return this;
        }

        public Builder image(Uri imageUri) {
            mImageUri = imageUri;
            return this;
        }

        public void show() {
            Intent intent = isTwitterInstalled() ? appIntent() : webIntent();
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }

        private boolean isTwitterInstalled() {
            try {
                mContext.getPackageManager().getPackageInfo(TWITTER_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        private Intent appIntent() {
            StringBuilder text = new StringBuilder(mText == null ? "" : mText);
            if (mUrl != null) {
                text.append(text.length() > 0 ? " " : "").append(mUrl);
            }
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(TWITTER_PACKAGE)
                    .putExtra(Intent.EXTRA_TEXT, text.toString());
            if (mImageUri != null) {
                intent.setType("image/*")
                        .putExtra(Intent.EXTRA_STREAM, mImageUri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
            }
            return intent;
        }

        private Intent webIntent() {
            Uri uri = Uri.parse(WEB_INTENT_URL).buildUpon()
                    .appendQueryParameter("text", mText == null ? "" : mText)
                    .appendQueryParameter("url", mUrl == null ? "" : mUrl.toString())
                    .build();
            return new Intent(Intent.ACTION_VIEW, uri);
        }
    }
}
