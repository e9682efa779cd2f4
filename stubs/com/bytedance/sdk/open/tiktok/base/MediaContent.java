/*
 * Stand-in for the TikTok open SDK's media content, which cannot be had here.
 */
package com.bytedance.sdk.open.tiktok.base;

public class MediaContent {

    public MediaObject mMediaObject;
}
