/*
 * Stand-in for Snap Creative Kit's photo content, which cannot be had here.
 */
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapPhotoFile;

public class SnapPhotoContent extends SnapContent {

    public SnapPhotoContent(SnapPhotoFile photoFile) {
        super(photoFile.getFile(), "image/*");
    }
}
