/*
 * Exposes TwitterShareProvider under this package, forwarding the Context to its constructor
 * unchanged.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.TwitterShareProvider;

public class TwitterShareImpl extends TwitterShareProvider {
    public TwitterShareImpl(Context context) {
        super(context);
    }
}
