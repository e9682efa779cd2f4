/*
 * Exposes TikTokShareProvider under this package, forwarding the Context to its constructor
 * unchanged.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.TikTokShareProvider;

public class TiktokShareImpl extends TikTokShareProvider {
    public TiktokShareImpl(Context context) {
        super(context);
    }
}
