/*
 * Stand-in for the TikTok open SDK's video media, which cannot be had here: the local paths or
 * content Uris of the videos to share.
 */
package com.bytedance.sdk.open.tiktok.base;

import java.util.ArrayList;

public class VideoObject implements MediaObject {

    public ArrayList<String> mVideoPaths;
}
