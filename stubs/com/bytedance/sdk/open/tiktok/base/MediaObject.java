/*
 * Stand-in for the TikTok open SDK's shared media type, which cannot be had here: what a
 * MediaContent carries (VideoObject or ImageObject).
 */
package com.bytedance.sdk.open.tiktok.base;

public interface MediaObject {
}
