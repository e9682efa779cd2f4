/*
 * Stand-in for the TikTok open SDK's request base, which cannot be had here.
 */
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseReq {

    public abstract int getType();
}
