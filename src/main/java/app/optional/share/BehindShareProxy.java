/*
 * The behind (no UI) share is the host's Douyin module; it is found by class name, so the share
 * module runs without it. Without it, the share answers the model's callback that it is missing.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.IShareAction;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

public class BehindShareProxy {
    private static final String DOUYIN_BEHIND_SHARE =
            "com.bytedance.ttgame.module.share.douyin.DouYinBehindShare";

    public static class Holder {
        private static final IShareAction INSTANCE = create();

        public static IShareAction get() {
            return INSTANCE;
        }
    }

    private static IShareAction create() {
        try {
            return (IShareAction) Class.forName(DOUYIN_BEHIND_SHARE).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return (activity, model, withAnchor) -> {
                TTShareResult result = new TTShareResult(TTShareResult.ERROR_SDK_UNKNOWN, model.getShareType());
                result.errorMsg = "behind share module is missing: " + DOUYIN_BEHIND_SHARE;
                if (model.getEventCallBack() != null) {
                    model.getEventCallBack().onShareResultEvent(result);
                }
            };
        }
    }
}
