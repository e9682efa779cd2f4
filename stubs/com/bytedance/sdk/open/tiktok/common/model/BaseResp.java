/*
 * Stand-in for the TikTok open SDK's response base, which cannot be had here: what TikTok answers.
 */
package com.bytedance.sdk.open.tiktok.common.model;

import android.os.Bundle;

public abstract class BaseResp {

    public int errorCode;
    public String errorMsg;
    public Bundle extras;

    public abstract int getType();
}
