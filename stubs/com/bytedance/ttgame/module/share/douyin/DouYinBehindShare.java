/*
 * Stand-in for the game SDK host's Douyin module and its behind (no UI) share, which cannot be had
 * here. It keeps each call, in order, for a run to read; it reports no result of its own.
 */
package com.bytedance.ttgame.module.share.douyin;

import android.app.Activity;

import com.bytedance.ttgame.module.share.IShareAction;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DouYinBehindShare implements IShareAction {

    private static final List<Call> CALLS = new CopyOnWriteArrayList<>();

    @Override
    public void shareContentBehind(Activity activity, TTShareModel shareModel, boolean withAnchor) {
        CALLS.add(new Call(activity, shareModel, withAnchor));
    }

    public static List<Call> getCalls() {
        return CALLS;
    }

    public static final class Call {
        public final Activity activity;
        public final TTShareModel shareModel;
        public final boolean withAnchor;

        Call(Activity activity, TTShareModel shareModel, boolean withAnchor) {
            this.activity = activity;
            this.shareModel = shareModel;
            this.withAnchor = withAnchor;
        }
    }
}
