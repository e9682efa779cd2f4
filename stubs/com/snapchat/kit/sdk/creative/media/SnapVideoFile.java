/*
 * Stand-in for Snap Creative Kit's video file, which cannot be had here.
 */
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public class SnapVideoFile {

    private final File mFile;

    SnapVideoFile(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }
}
