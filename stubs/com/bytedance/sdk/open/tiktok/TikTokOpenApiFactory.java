/*
 * Stand-in for the TikTok open SDK's factory, which cannot be had here. init keeps the config;
 * create gives an api bound to the activity and that config (null before init, as when the entry
 * activity only reads an answer).
 */
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;

public final class TikTokOpenApiFactory {

    private static volatile TikTokOpenConfig sConfig;

    private TikTokOpenApiFactory() {
    }

    public static void init(TikTokOpenConfig config) {
        sConfig = config;
    }

    public static TikTokOpenApi create(Activity activity) {
        return new TikTokOpenApi(activity, sConfig);
    }
}
