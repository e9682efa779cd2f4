/*
 * Converts share requests between the game SDK's TT types and the share library's types. The
 * constructor turns a TTPanelContent into a SharePanel, converting its content through
 * toShareContent and wrapping the panel, item and event callbacks in adapters. toShareContent and
 * toShareModel map a single model in each direction, delegating extras to ShareExtraMapper and
 * channels to ShareChannel.fromChannel or ShareChannelMapper. buildShareModel and toPanelContent
 * start from a TTShareData and pick the model's fields by content type. An empty panel id is
 * filled in place on the input object from the SdkCoreData share config.
 */
package app.optional.share;

import android.text.TextUtils;

import com.bytedance.ttgame.module.share.api.entity.TTDYAnchorAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTDYMicroAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import app.main.ShareChannel;
import app.main.ShareContent2;
import app.main.ShareContentType;
import app.main.ShareExtrasHolder;
import app.main.SharePanel;
import app.main.ShareStrategy;

import java.util.ArrayList;

public  class ShareModelMapper {

    /**
     * Assigned only in the constructor; one panel per mapper.
     */
    private SharePanel panel;


    /**
     * param must be non-null and is modified: an empty panelId is replaced by the config default
     * before being copied into the builder. The content is converted with the label "panel", and
     * SharePanelListener gets both the panel action callback and the original TTShareModel.
     */
    public ShareModelMapper(TTPanelContent param) {
        if(TextUtils.isEmpty(param.panelId)){
            param.panelId = SdkCoreData.getInstance().getConfig().shareConfig.panelId;
        }

        // 构建 SharePanel
         panel = new SharePanel.Builder(param.activity)
                .setCancelText(param.cancelText)
                .setDisableGetShareInfo(param.disableGetShareInfo)
                .setPanelListener(new SharePanelListener(param.onPanelActionCallback, param.shareContent))
                .setShareContent(toShareContent(param.shareContent, "panel"))
                .setPanelId(param.panelId)
                .setResourceId(param.resourceId)
                .setData(param.data)
                .setItemsCallback(new PanelItemsCallbackAdapter(param.panelItemsCallback))
                .build();
    }

    public SharePanel getPanel() {
        return panel;
    }

    /**
     * Returns null for a null model, otherwise a new ShareContent2; an empty panel id is written
     * into the model itself first. Both content-type setters receive the same mapping, e.g.
     * TTShareContentType.H5 gives ShareContentType.H5 for each. The event callback is always
     * wrapped with the given label.
     */
    public static ShareContent2 toShareContent(TTShareModel model, String label) {
        if (model == null) return null;

        if(TextUtils.isEmpty(model.getPanelId())){
            model.setPanelId(SdkCoreData.getInstance().getConfig().shareConfig.panelId);
        }

        // 转换 ShareContent2
        ShareContent2.Builder builder = new ShareContent2.Builder();
        // toLibContentType switches on its argument, so a null content type on the model throws
        // NullPointerException here.
        builder.setImage(model.getImage())
                .setHiddenImageUrl(model.getHiddenImageUrl())
                .setImageUrl(model.getImageUrl())
                .setQrcodeImageUrl(model.getQrcodeImageUrl())
                .setTargetUrl(model.getTargetUrl())
                .setTitle(model.getTitle())
                .setVideoUrl(model.getVideoUrl())
                .setContentType(toLibContentType(model.getShareContentType()))
                .setLibContentType(toLibContentType(model.getShareContentType()))
                .setText(model.getText());

        // 额外参数
        String extraParams = model.getExtraParams();
        ArrayList<String> hashTag = model.getHashTag();
        TTDYMicroAppInfo microAppInfo = model.getDyMicroAppInfo();
        TTDYAnchorAppInfo anchorAppInfo = model.getDyAnchorAppInfo();

        // A holder is always attached, even when every extra input is null; fillExtras stores a
        // ShareExtras wrapper in it.
        ShareExtrasHolder extras = new ShareExtrasHolder();

        ShareExtraMapper.fillExtras(extraParams, hashTag, microAppInfo, anchorAppInfo, extras);
        builder.setExtras(extras);

        // A channel is set only for a non-null share type, resolved through
        // TTShareItemType.getChannel and then ShareChannel.fromChannel.
        if (model.getShareType() != null) {
            builder.setChannel(ShareChannel.fromChannel(TTShareItemType.getChannel(model.getShareType())));
        }

        // 分享策略
        if (model.getShareStrategy() != null) {
            builder.setShareStrategy(ShareStrategy.fromValue(model.getShareStrategy()));
        }

        // 设置事件监听
        builder.setEventListener(new ShareEventListenerAdapter(model.getEventCallBack(), label));

        return builder.build();
    }


    /**
     * Copies only image, URL, title, video and text fields onto an existing ShareContent2, leaving
     * its content type, extras and listener as they were; a null argument makes it a no-op.
     * Channel and strategy are overwritten only when the model has them.
     */
    public static void fillShareContent(TTShareModel model, ShareContent2 content) {
        if (model == null || content == null) return;

        content.setImage(model.getImage());
        content.setHiddenImageUrl(model.getHiddenImageUrl());
        content.setImageUrl(model.getImageUrl());
        content.setQrcodeImageUrl(model.getQrcodeImageUrl());
        content.setTargetUrl(model.getTargetUrl());
        content.setTitle(model.getTitle());
        content.setVideoUrl(model.getVideoUrl());
        content.setText(model.getText());

        if (model.getShareType() != null) {
            content.setChannel(ShareChannel.fromChannel(TTShareItemType.getChannel(model.getShareType())));
        }

        // 分享策略
        if (model.getShareStrategy() != null) {
            content.setShareStrategy(ShareStrategy.fromValue(model.getShareStrategy()));
        }
    }



    /**
     * Reverse of toShareContent, returning null for null input. Names differ across the types:
     * imageUrl becomes thumbnailUrl and targetUrl becomes linkUrl. A null content type throws
     * NullPointerException in fromLibContentType, and the listener is wrapped in a
     * ShareEventConverter even when it is null.
     */
    public static TTShareModel toShareModel(ShareContent2 shareContent) {
        if (shareContent == null) return null;
        TTShareModel.Builder builder = new TTShareModel.Builder();
        builder
                .setImage(shareContent.getImage())
                .setHiddenImageUrl(shareContent.getHiddenImageUrl())
                .setThumbnailUrl(shareContent.getImageUrl())
                .setQrcodeImageUrl(shareContent.getQrcodeImageUrl())
                .setLinkUrl(shareContent.getTargetUrl())
                .setTitle(shareContent.getTitle())
                .setVideoUrl(shareContent.getVideoUrl())
                .setShareContentType(fromLibContentType(shareContent.getContentType()))
                .setText(shareContent.getText());
        // Extras move only when a holder exists; applyExtras then ignores anything other than
        // ShareExtras.
        if (shareContent.getExtras() != null) {
            ShareExtraMapper.applyExtras(builder, shareContent.getExtras().getExtras());
        }
        // A channel ShareChannelMapper does not list maps to null, which is then set as the share
        // type.
        if (shareContent.getChannel() != null) {
            builder.setShareType(ShareChannelMapper.toShareItemType(shareContent.getChannel()));
        }
        builder.setEventCallBack(new ShareEventConverter(shareContent.getEventListener()));

        ShareStrategy shareStrategy = shareContent.getShareStrategy();
        if(shareStrategy != null){
            // Each strategy becomes its lowercase name, e.g. SYS_OPT gives "sys_opt"; a null
            // strategy, checked first because switching on null throws, leaves the model's
            // strategy unset.
            switch (shareStrategy){
                case SDK:
                    builder.setShareStrategy("sdk");
                    break;
                case SYS:
                    builder.setShareStrategy("sys");
                    break;
                case TOKEN:
                    builder.setShareStrategy("token");
                    break;
                case SYS_OPT:
                    builder.setShareStrategy("sys_opt");
                    break;
                case IMAGE:
                    builder.setShareStrategy("image");
                    break;
                case VIDEO:
                    builder.setShareStrategy("video");
                    break;
                default:
                    break;
            }
        }
        return builder.build();
    }

    /**
     * Returns null whenever buildShareModel does, including for a null param, so getActivity is
     * reached only with a non-null param. The panel id is copied as given, even if empty.
     */
    public static TTPanelContent toPanelContent(TTShareData param) {
        TTShareModel content = buildShareModel(param);
        if (content == null) return null;

        TTPanelContentBuilder builder = new TTPanelContentBuilder(param.getActivity())
                .withCancelBtnText(param.getCancelText())
                .withShareContent(content)
                .withPanelId(param.getPanelId());

        return builder.build();
    }

    /**
     * Each handled content type sets one isOnlyShare flag and its own fields: TEXT the title,
     * IMAGE the image URL, VIDEO the video URL plus Douyin hashtag and app info, H5 title,
     * description as text, page URL as link and image URL as thumbnail. Strategy, share type and
     * callback are copied in every case. Returns null for a null param or content model, or an
     * unhandled type; a null type throws at the switch.
     */
    public static TTShareModel buildShareModel(TTShareData contentParam) {
        TTShareModel ttShareModel = null;
        if (contentParam != null && contentParam.getShareContentModel() != null) {
            switch (contentParam.getShareContentModel().getShareContentType()) {
                case TEXT:
                    ttShareModel = new TTShareModel.Builder()
                            .setTitle(contentParam.getShareContentModel().getTitle())
                            .setShareStrategy(contentParam.getShareStrategy())
                            .setIsOnlyShareText(true)
                            .setShareType(contentParam.getShareContentModel().getShareType())
                            .setEventCallBack(contentParam.getEventCallBack())
                            .build();
                    break;
                case IMAGE:
                    ttShareModel = new TTShareModel.Builder()
                            .setShareStrategy(contentParam.getShareStrategy())
                            .setIsOnlyShareImage(true)
                            .setImageUrl(contentParam.getShareContentModel().getImageUrl())
                            .setShareType(contentParam.getShareContentModel().getShareType())
                            .setEventCallBack(contentParam.getEventCallBack())
                            .build();
                    break;
                case VIDEO:
                    // VIDEO requires getShareDouYinExtendModel to return non-null; it is
                    // dereferenced three times with no check.
                    ttShareModel = new TTShareModel.Builder()
                            .setShareStrategy(contentParam.getShareStrategy())
                            .setIsOnlyShareVideo(true)
                            .setVideoUrl(contentParam.getShareContentModel().getVideoUrl())
                            .setHashTag(contentParam.getShareContentModel().getShareDouYinExtendModel().getHashTag())
                            .setTTDYMicroAppInfo(contentParam.getShareContentModel().getShareDouYinExtendModel().getDyMicroAppInfo())
                            .setTTDYAnchorAppInfo(contentParam.getShareContentModel().getShareDouYinExtendModel().getDyAnchorAppInfo())
                            .setShareType(contentParam.getShareContentModel().getShareType())
                            .setEventCallBack(contentParam.getEventCallBack())
                            .build();
                    break;
                case H5:
                    ttShareModel = new TTShareModel.Builder()
                            .setTitle(contentParam.getShareContentModel().getTitle())
                            .setText(contentParam.getShareContentModel().getDesc())
                            .setLinkUrl(contentParam.getShareContentModel().getWebPageUrl())
                            .setShareStrategy(contentParam.getShareStrategy())
                            .setThumbnailUrl(contentParam.getShareContentModel().getImageUrl())
                            .setIsOnlyShareH5(true)
                            .setShareType(contentParam.getShareContentModel().getShareType())
                            .setEventCallBack(contentParam.getEventCallBack())
                            .build();
                    break;
                default:break;
            }
            return ttShareModel;
        }
        return null;
    }

    /**
     * Maps each constant to the same-named one, e.g. TEXT_IMAGE to ShareContentType.TEXT_IMAGE.
     * The ALL fallback is reached only by an unlisted constant, since a null argument throws at
     * the switch.
     */
    public static ShareContentType toLibContentType(TTShareContentType srcType){
        switch (srcType){
            case ALL:
                return ShareContentType.ALL;
            case TEXT:
                return ShareContentType.TEXT;
            case FILE:
                return ShareContentType.FILE;
            case IMAGE:
                return ShareContentType.IMAGE;
            case VIDEO:
                return ShareContentType.VIDEO;
            case MINI_APP:
                return ShareContentType.MINI_APP;
            case TEXT_IMAGE:
                return ShareContentType.TEXT_IMAGE;
            case H5:
                return ShareContentType.H5;
        }
        // default to all
        return ShareContentType.ALL;
    }

    /**
     * Inverse of toLibContentType with the same rules: same-named constant, ALL for an unlisted
     * one, NullPointerException for null.
     */
    public static TTShareContentType fromLibContentType(ShareContentType srcType){
        switch (srcType){
            case ALL:
                return TTShareContentType.ALL;
            case TEXT:
                return TTShareContentType.TEXT;
            case FILE:
                return TTShareContentType.FILE;
            case IMAGE:
                return TTShareContentType.IMAGE;
            case VIDEO:
                return TTShareContentType.VIDEO;
            case MINI_APP:
                return TTShareContentType.MINI_APP;
            case TEXT_IMAGE:
                return TTShareContentType.TEXT_IMAGE;
            case H5:
                return TTShareContentType.H5;
        }
        // default to all
        return TTShareContentType.ALL;
    }
}
