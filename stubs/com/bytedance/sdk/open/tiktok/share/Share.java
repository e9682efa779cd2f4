/*
 * Stand-in for the TikTok open SDK's share request and response, which cannot be had here.
 * The types are 3 for a share request and 4 for its response (BaseTikTokEntryActivity switches on 4).
 */
package com.bytedance.sdk.open.tiktok.share;

import com.bytedance.sdk.open.tiktok.base.AnchorObject;
import com.bytedance.sdk.open.tiktok.base.MediaContent;
import com.bytedance.sdk.open.tiktok.base.MicroAppInfo;
import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

import java.util.ArrayList;

public final class Share {

    public static final int TYPE_REQUEST = 3;
    public static final int TYPE_RESPONSE = 4;

    private Share() {
    }

    public static class Request extends BaseReq {
        public MediaContent mMediaContent;
        public String mState;
        public MicroAppInfo mMicroAppInfo;
        public AnchorObject mAnchorInfo;
        public ArrayList<String> mHashTagList;

        @Override
        public int getType() {
            return TYPE_REQUEST;
        }
    }

    public static class Response extends BaseResp {

        @Override
        public int getType() {
            return TYPE_RESPONSE;
        }
    }
}
