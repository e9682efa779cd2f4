/*
 * Stand-in for the TikTok open SDK's image media, which cannot be had here: the local paths of the
 * images to share.
 */
package com.bytedance.sdk.open.tiktok.base;

import java.util.ArrayList;

public class ImageObject implements MediaObject {

    public ArrayList<String> mImagePaths;
}
