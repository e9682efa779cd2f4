/*
 * Stand-in for Twitter Kit's auth config, which cannot be had here: the app's consumer key and
 * secret.
 */
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    private final String mConsumerKey;
    private final String mConsumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        mConsumerKey = consumerKey;
        mConsumerSecret = consumerSecret;
    }

    public String getConsumerKey() {
        return mConsumerKey;
    }

    public String getConsumerSecret() {
        return mConsumerSecret;
    }
}
