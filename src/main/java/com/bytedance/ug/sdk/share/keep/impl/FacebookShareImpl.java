/*
 * Exposes FacebookChannelProvider under this package, passing the Context straight to its
 * constructor unchanged.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.FacebookChannelProvider;

public class FacebookShareImpl extends FacebookChannelProvider {
    public FacebookShareImpl(Context context) {
        super(context);
    }
}
