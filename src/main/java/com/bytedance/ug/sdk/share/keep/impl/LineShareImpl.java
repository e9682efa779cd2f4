/*
 * Exposes LineChannelProvider under this package, forwarding the Context to its constructor
 * unchanged.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.LineChannelProvider;

public class LineShareImpl extends LineChannelProvider {
    public LineShareImpl(Context context) {
        super(context);
    }
}
