/*
 * Declares the share service contract: setup, panel and direct sharing, background sharing and its
 * availability check, forwarding of activity and permission results, and deep-link operations.
 * showPanel, share and shareContentBehind are deprecated in favour of the TTShareData-based
 * methods.
 */
package com.bytedance.ttgame.module.share.api;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.spi.IService;
import com.bytedance.ttgame.module.share.api.depend.ITTShareConfig;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDeepLinkConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;

public interface IShareService extends IService {
    void init(Application application, ITTShareConfig ttShareConfig);

    /**
     * 展示分享panel
     *
     * @deprecated Use {{@link #shareContent(TTShareData, boolean)}} instead
     */
    @Deprecated
    void showPanel(Activity activity, TTPanelContent ttPanelContent);

    /**
     * @deprecated Use {{@link #shareContent(TTShareData, boolean)}} instead
     */
    @Deprecated
    void share(Activity activity, TTShareModel shareContent);

    /**
     * 判断是否可以后台分享
     */
    boolean shareBehindEnable();

    /**
     * showPanel true opens a panel and false shares directly; in ShareService this flag is named
     * useTip.
     */
    void shareContent(TTShareData shareData, boolean showPanel);

    /**
     * needAnchor is passed on unchanged to shareContentBehind.
     */
    void shareContentSilent(TTShareData shareData, boolean needAnchor);

    /**
     * 无UI分享渠道，不调起分享面板。
     *
     * @deprecated Use {{{@link #shareContentSilent(TTShareData, boolean)}}}
     */
    @Deprecated
    void shareContentBehind(Activity activity, TTShareModel shareContent, boolean needAnchor);

    /**
     * ShareService forwards these values unchanged to ShareSdk.handleResult.
     */
    void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(
            Activity activity,
            int requestCode,
            String[] permissions,
            int[] grantResults);

    /**
     * ShareService ignores a null config.
     */
    void initShareDeepLinkConfig(Application application, ITTShareDeepLinkConfig config);

    //------------------------------------------------------------
    // DeepLink methods
    //------------------------------------------------------------

    void doAttribution();

    void doAttribution(ClipData clipData);

    void obtainInvitationCode(String tokens);

    String processUrl(String url, String invitationCode, Object extra);

    void checkFission(String url);

    void checkFission(String url, String templateName);

    void checkScheme();

    void checkScheme(ClipData clipData);

    void onActivated(ClipData clipData);

    void parseNewIntent(Intent intent);
}
