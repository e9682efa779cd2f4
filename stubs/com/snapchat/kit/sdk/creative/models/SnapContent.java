/*
 * Stand-in for Snap Creative Kit's content base, which cannot be had here: the file to send and its
 * MIME type.
 */
package com.snapchat.kit.sdk.creative.models;

import java.io.File;

public abstract class SnapContent {

    private final File mFile;
    private final String mMimeType;

    SnapContent(File file, String mimeType) {
        mFile = file;
        mMimeType = mimeType;
    }

    public File getFile() {
        return mFile;
    }

    public String getMimeType() {
        return mMimeType;
    }
}
