/*
 * Exposes WhatsAppShareProvider under this package, forwarding the Context to its constructor
 * unchanged.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.WhatsAppShareProvider;

public class WhatsAppShareImpl extends WhatsAppShareProvider {
    public WhatsAppShareImpl(Context context) {
        super(context);
    }
}
