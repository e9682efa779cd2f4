/*
 * Stand-in for Snap Creative Kit's media factory, which cannot be had here. It wraps a local file
 * for sending once its size is within the limit for its kind.
 */
package com.snapchat.kit.sdk.creative.media;

import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;

import java.io.File;

public class SnapMediaFactory {

    /** This stand-in's limits: 10 MB for a photo, 100 MB for a video. */
    public static final long MAX_PHOTO_SIZE = 10L * 1024 * 1024;
    public static final long MAX_VIDEO_SIZE = 100L * 1024 * 1024;

    public SnapPhotoFile getSnapPhotoFromFile(File file) throws SnapMediaSizeException {
        checkSize(file, MAX_PHOTO_SIZE);
        return new SnapPhotoFile(file);
    }

    public SnapVideoFile getSnapVideoFromFile(File file) throws SnapMediaSizeException {
        checkSize(file, MAX_VIDEO_SIZE);
        return new SnapVideoFile(file);
    }

    private static void checkSize(File file, long maxSize) throws SnapMediaSizeException {
        if (file.length() > maxSize) {
            throw new SnapMediaSizeException(file.getName() + " is " + file.length()
                    + " bytes, over the limit of " + maxSize);
        }
    }
}
