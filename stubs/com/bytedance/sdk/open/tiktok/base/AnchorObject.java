/*
 * Stand-in for the TikTok open SDK's share anchor, which cannot be had here. The module only
 * passes it along (ShareExtras to Share.Request) and sets none of its data, so it holds none.
 */
package com.bytedance.sdk.open.tiktok.base;

public class AnchorObject {
}
