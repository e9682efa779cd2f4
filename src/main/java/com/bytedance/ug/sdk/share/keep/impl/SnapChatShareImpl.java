/*
 * Exposes SnapchatShareProvider under this package, forwarding the Context to its constructor
 * unchanged.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.SnapchatShareProvider;

public class SnapChatShareImpl extends SnapchatShareProvider {
    public SnapChatShareImpl(Context context) {
        super(context);
    }
}
