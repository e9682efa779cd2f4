/*
 * Stand-in for Snap Creative Kit's video content, which cannot be had here.
 */
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapVideoFile;

public class SnapVideoContent extends SnapContent {

    public SnapVideoContent(SnapVideoFile videoFile) {
        super(videoFile.getFile(), "video/*");
    }
}
