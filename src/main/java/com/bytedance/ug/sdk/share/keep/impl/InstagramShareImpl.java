/*
 * Exposes InstagramChannelProvider under this package, passing the Context straight to its
 * constructor unchanged.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.InstagramChannelProvider;

public class InstagramShareImpl extends InstagramChannelProvider {
    public InstagramShareImpl(Context context) {
        super(context);
    }
}
