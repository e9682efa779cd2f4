/*
 * Runs the share module on top of ShareSdk and DeepLinkApi. onInit does setup only in the main
 * process and only when sharing is enabled; it then calls init, which builds the ShareComponents
 * and passes them to ShareSdk. Share requests come in as TTShareData (shareContent,
 * shareContentSilent) or as ready-made models (showPanel, share, shareContentBehind). The panel
 * and direct paths first normalise the model with setDefaultStrategy and check it with
 * checkH5ThumbnailUrl, then launch and log. isToutiaoChannel is read fresh on each call and
 * decides the default strategies and whether a background share is allowed.
 */
package com.bytedance.ttgame.module.share;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.ServiceManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.depend.ITTShareConfig;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDeepLinkConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.InitHook;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.ss.android.common.lib.AppLogNewUtils;

import app.main.ProcessChecker;
import app.main.ShareCallback;
import app.main.ShareSdk;
import app.main.ShareComponents;
import app.main.ShareRequest;
import app.main.PanelShareListener;
import app.main.ShareContent2;
import app.optional.share.ShareUserProvider;
import app.optional.share.ShareTelemetryReporter;
import app.optional.share.ShareChannelProvider;
import app.optional.share.ShareKeysProvider;
import app.optional.share.ShareImageProvider;
import app.optional.share.ShareEventProvider;
import app.optional.share.ShareModelMapper;
import app.optional.share.ShareDeepLinkInitializer;
import app.optional.share.ShareExtraMapper;
import app.optional.share.BehindShareProxy;
import app.optional.share.SdkShareConfig;
import app.optional.share.ShareAppConfigAdapter;
import app.optional.share.DefaultUserProvider;
import app.optional.share.DefaultImageLoader;
import app.optional.share.DefaultChannelLookup;
import app.optional.share.DefaultEventSink;

import org.json.JSONObject;

import timber.log.Timber;

public class ShareService implements IShareService, InitHook {

    /**
     * Calls ShareSdk.init first, then builds one ShareComponents set from the config's app and key
     * settings plus the default user, image, channel and event adapters, and hands that same set
     * to ShareSdk.setup and ShareExtraMapper.initApp; ttShareConfig must be non-null.
     */
    @Override
    public void init(Application application, ITTShareConfig ttShareConfig) {
        ShareSdk.init(application);
        ShareComponents components = new ShareComponents.Builder()
                .withAppConfig(new ShareAppConfigAdapter(ttShareConfig.getAppConfig()))
                .withUserProvider(new ShareUserProvider(new DefaultUserProvider()))
                .withKeysProvider(new ShareKeysProvider(ttShareConfig.getKeyConfig()))
                .withImageProvider(new ShareImageProvider(new DefaultImageLoader()))
                .withChannelProvider(new ShareChannelProvider(new DefaultChannelLookup()))
                .withTelemetryReporter(new ShareTelemetryReporter())
                .withEventProvider(new ShareEventProvider(new DefaultEventSink()))
                .build();

        ShareSdk.setup(application, components);
        ShareExtraMapper.initApp(application, components);
    }

    /**
     * Does nothing outside the main process, when the config or its shareConfig is null, or when
     * enable is false; otherwise it wraps shareConfig in SdkShareConfig for init, casting the
     * Context to Application.
     */
    public void onInit(Context app, @Nullable SdkConfig sdkConfig) {
        if (ProcessChecker.isInMainProcess(app)) {
            if (sdkConfig != null && sdkConfig.shareConfig != null) {
                if (sdkConfig.shareConfig.enable) {
                    SdkShareConfig shareConfig = new SdkShareConfig(sdkConfig.shareConfig);
                    init((Application) app, shareConfig);
                }
            }
        }
    }

    /**
     * Changes the caller's nested shareContent in place. A null content skips the panel but still
     * sends the share_intent log, while a failed thumbnail check returns before any log is sent.
     */
    @Override
    public void showPanel(Activity activity, TTPanelContent content) {
        //设置默认的加载策略
        if (content != null) {
            setDefaultStrategy(content.shareContent);

            // Off that channel the panel itself also turns off share-info fetching for every share
            // type, whereas setDefaultStrategy exempts DOUYIN.
            if (!isToutiaoChannel()) {
                content.disableGetShareInfo = true;
            }

            if (!checkH5ThumbnailUrl(content.shareContent)) {
                return;
            }

            ShareSdk.launchPanel(new ShareModelMapper(content).getPanel());
            // 上报使用了分享的功能
            ISecureService service = ServiceManager.get().getService(ISecureService.class);
            service.reportNow("share");

        }
        JSONObject data = new JSONObject();
        SdkCoreData.getInstance().sendLog("share_intent", data);

    }

    /**
     * A null activity or model returns with no callback. Otherwise the model is normalised in
     * place, checked, converted with the "direct" tag and launched as a ShareRequest that carries
     * its ids and flags.
     */
    @Override
    public void share(Activity activity, TTShareModel content) {

        if (activity == null || content == null) {
            return;
        }

        //设置默认的加载策略
        setDefaultStrategy(content);

        if (!checkH5ThumbnailUrl(content)) {
            return;
        }

        ShareContent2 shareContent = ShareModelMapper.toShareContent(content, "direct");
        ShareRequest request = new ShareRequest.Builder(activity)
                .requestData(content.getRequestData())
                .panelId(content.getPanelId())
                .resourceId(content.getResourceId())
                .shareContent(shareContent)
                .disableGetShareInfo(content.isDisableGetShareInfo())
                .extras(null)
                .forceUpdate(content.isForceUpdate())
                .listener(new ShareCallback() {
                    // Every hook in this listener returns false and adds no handling of its own.
                    @Override
                    public boolean shouldInterceptShare() {
                        return false;
                    }

                    @Override
                    public boolean shouldInterceptPanel() {
                        return false;
                    }

                    @Override
                    public boolean onBeforeShare(ShareContent2 content, PanelShareListener executeListener) {
                        return false;
                    }
                }).build();

        ShareSdk.launch(request);

        // 上报使用了分享的功能
        ISecureService service = ServiceManager.get().getService(ISecureService.class);
        service.reportNow("share");

        // A failure while building or sending the click_share log is printed and swallowed, so it
        // has no effect on the share that was already launched.
        try {
            JSONObject data = new JSONObject();
            data.put("channel", TTShareItemType.getChannel(content.getShareType()));
            data.put("from", "direct");
            SdkCoreData.getInstance().sendLog("click_share", data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-sensitive match of the login way against the literal, or a non-null, non-empty aweme
     * name.
     */
    @Override
    public boolean shareBehindEnable() {
        return "douyin".equals(GameSdkConfig.getLoginWay())
                || !TextUtils.isEmpty(GameSdkConfig.getAwemeName());
    }

    /**
     * useTip true maps the data to TTPanelContent for showPanel, and false maps it to TTShareModel
     * for share; a null mapping returns quietly. shareData must be non-null.
     */
    @Override
    public void shareContent(TTShareData shareData, boolean useTip) {
        Activity activity = shareData.getActivity();
        if (useTip) {
            TTPanelContent panelContent = ShareModelMapper.toPanelContent(shareData);
            if (panelContent == null) {
                return;
            }
            showPanel(activity, panelContent);
        } else {
            TTShareModel model = ShareModelMapper.buildShareModel(shareData);
            if (model == null) {
                return;
            }
            share(activity, model);
        }
    }

    /**
     * Unlike shareContent, this path skips setDefaultStrategy and the thumbnail check.
     */
    @Override
    public void shareContentSilent(TTShareData shareData, boolean needAnchor) {
        if (shareData == null) {
            return;
        }
        TTShareModel model = ShareModelMapper.buildShareModel(shareData);
        if (model == null) {
            return;
        }
        Activity activity = shareData.getActivity();
        shareContentBehind(activity, model, needAnchor);
    }

    /**
     * Only on the isToutiaoChannel channel is the model passed to BehindShareProxy; anywhere else,
     * a callback that is set receives ERROR_BEHIND_NOT_TOUTIAO. The mgame_click_share event is
     * sent in both cases.
     */
    @Override
    public void shareContentBehind(Activity activity, TTShareModel shareContentBase, boolean needAnchor) {
        if (isToutiaoChannel()) {
            BehindShareProxy.Holder.get().shareContentBehind(activity, shareContentBase, needAnchor);
        } else {
            TTShareResult shareResult = new TTShareResult(TTShareResult.ERROR_BEHIND_NOT_TOUTIAO, shareContentBase.getShareType());
            shareResult.errorMsg = "only channel toutiao can share behind";
            if (shareContentBase.getEventCallBack() != null) {
                shareContentBase.getEventCallBack().onShareResultEvent(shareResult);
            }
        }

        try {
            JSONObject data = new JSONObject();
            data.put("channel", TTShareItemType.getChannel(shareContentBase.getShareType()));
            data.put("from", "direct");
            AppLogNewUtils.onEventV3("mgame_click_share", data);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false for a null model, with no callback. It also returns false for a MESSENGER
     * share of H5 content with a null thumbnail, and in that case reports
     * ERROR_SDK_H5_IMAGE_EMPTY. Only null is tested, so an empty URL passes the check.
     */
    private boolean checkH5ThumbnailUrl(TTShareModel ttShareModel) {
        if (ttShareModel == null) {
            return false;
        }

        if (ttShareModel.getShareType() == TTShareItemType.MESSENGER && ttShareModel.getShareContentType() == TTShareContentType.H5 && ttShareModel.getThumbnailUrl() == null) {
            if (ttShareModel.getEventCallBack() != null) {
                TTShareResult ttShareResult = new TTShareResult(TTShareResult.ERROR_SDK_H5_IMAGE_EMPTY, ttShareModel.getShareType());
                ttShareModel.getEventCallBack().onShareResultEvent(ttShareResult);
            }
            Timber.e("ThumbnailUrl is null");
            return false;
        }
        return true;
    }

    @Override
    public void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data) {
        ShareSdk.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(
            Activity activity,
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        PermissionMediator.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void initShareDeepLinkConfig(Application application, ITTShareDeepLinkConfig config) {
        if (config == null) {
            return;
        }
        ShareDeepLinkInitializer.init(application, config);
    }

    /**
     * Changes the model only off that channel: any share type other than DOUYIN gets share-info
     * fetching turned off, and a null or empty strategy becomes "sdk" for DOUYIN and "sys" for
     * others. Example: MESSENGER with "" ends up disabled with "sys", and DOUYIN with "x" is left
     * unchanged.
     */
    private void setDefaultStrategy(TTShareModel ttShareModel) {
        if (ttShareModel == null) {
            return;
        }
        boolean isToutiaoChannel = isToutiaoChannel();
        if ((!isToutiaoChannel) && ttShareModel.getShareType() != TTShareItemType.DOUYIN) {
            ttShareModel.setIsDisableGetShareInfo(true);
        }
        if ((!isToutiaoChannel) && TextUtils.isEmpty(ttShareModel.getShareStrategy())) {
            if (ttShareModel.getShareType() == TTShareItemType.DOUYIN) {
                ttShareModel.setShareStrategy("sdk");
            } else {
                ttShareModel.setShareStrategy("sys");
            }
        }
    }

    /**
     * Returns false when the config is null. Otherwise the CN flavor and the other flavors each
     * compare the channel with their own literal using equals, so a null channel also gives false.
     */
    private boolean isToutiaoChannel() {
        SdkConfig sdkConfig = SdkCoreData.getInstance().getConfig();
        if (sdkConfig != null) {
            if (FlavorUtilKt.isCnFlavor()) {
                return "bsdkintl".equals(sdkConfig.channel);
            } else {
                return "GooglePlay".equals(sdkConfig.channel);
            }
        }
        return false;
    }

    /**
     * This method and each one below pass their arguments unchanged to the DeepLinkApi method of
     * the same name.
     */
    @Override
    public void doAttribution() {
        DeepLinkApi.doAttribution();
    }

    @Override
    public void doAttribution(ClipData clipData) {
        DeepLinkApi.doAttribution(clipData);
    }

    @Override
    public void obtainInvitationCode(String url) {
        DeepLinkApi.obtainInvitationCode(url);
    }

    @Override
    public String processUrl(String url, String invitationCode, Object extra) {
        return DeepLinkApi.processUrl(url, invitationCode, extra);
    }

    @Override
    public void checkFission(String url) {
        DeepLinkApi.checkFission(url);
    }

    @Override
    public void checkFission(String url, String templateName) {
        DeepLinkApi.checkFission(url, templateName);
    }

    @Override
    public void checkScheme() {
        DeepLinkApi.checkScheme();
    }

    @Override
    public void checkScheme(ClipData clipData) {
        DeepLinkApi.checkScheme(clipData);
    }

    @Override
    public void onActivated(ClipData clipData) {
        DeepLinkApi.onActivated(clipData);
    }

    @Override
    public void parseNewIntent(Intent intent) {
        DeepLinkApi.parseNewIntent(intent);
    }
}
