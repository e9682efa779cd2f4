/*
 * Stand-in for the TikTok open SDK's config, which cannot be had here: the client key the app
 * registered with TikTok.
 */
package com.bytedance.sdk.open.tiktok;

public class TikTokOpenConfig {

    private final String mClientKey;

    public TikTokOpenConfig(String clientKey) {
        mClientKey = clientKey;
    }

    public String getClientKey() {
        return mClientKey;
    }
}
