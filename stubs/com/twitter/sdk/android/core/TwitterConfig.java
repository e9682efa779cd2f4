/*
 * Stand-in for Twitter Kit's config, which cannot be had here.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {

    private final TwitterAuthConfig mAuthConfig;

    private TwitterConfig(TwitterAuthConfig authConfig) {
        mAuthConfig = authConfig;
    }

    public TwitterAuthConfig getAuthConfig() {
        return mAuthConfig;
    }

    public static class Builder {
        private TwitterAuthConfig mAuthConfig;

        /**
         * This stub ignores the context; Twitter Kit's builder keeps it, rejecting null.
         */
        public Builder(Context context) {
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            mAuthConfig = authConfig;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(mAuthConfig);
        }
    }
}
