/*
 * Exposes MessengerChannelProvider under this package, passing the Context straight to its
 * constructor unchanged.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.MessengerChannelProvider;

public class MessengerShareImpl extends MessengerChannelProvider {
    public MessengerShareImpl(Context context) {
        super(context);
    }
}
