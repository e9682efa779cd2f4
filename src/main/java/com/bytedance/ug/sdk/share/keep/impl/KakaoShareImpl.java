/*
 * Exposes KakaoChannelProvider under this package, forwarding the Context to its constructor
 * unchanged.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.KakaoChannelProvider;

public class KakaoShareImpl extends KakaoChannelProvider {
    public KakaoShareImpl(Context context) {
        super(context);
    }
}
