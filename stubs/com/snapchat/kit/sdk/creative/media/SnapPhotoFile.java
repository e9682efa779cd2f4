/*
 * Stand-in for Snap Creative Kit's photo file, which cannot be had here.
 */
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public class SnapPhotoFile {

    private final File mFile;

    SnapPhotoFile(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }
}
