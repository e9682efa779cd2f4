/*
 * Stand-in for Twitter Kit's entry point, which cannot be had here. initialize keeps the config
 * for a run to read; composing a tweet (TweetComposer) needs nothing from it.
 */
package com.twitter.sdk.android.core;

public final class Twitter {

    private static volatile TwitterConfig sConfig;

    private Twitter() {
    }

    public static void initialize(TwitterConfig config) {
        sConfig = config;
    }

    public static TwitterConfig getConfig() {
        return sConfig;
    }
}
