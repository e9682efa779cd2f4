/*
 * Checks how the share module translates between the TT share entities and the app.main share
 * library types, and how share results travel back. A helper builds a TTShareData around one
 * content model with every field filled, maps it with ShareModelMapper.buildShareModel and checks
 * the fields every content type keeps; the first test then checks which fields each type adds or
 * drops. The other tests cover the two-way content/model mapping, the one-to-one match between
 * TTShareItemType and ShareChannel, and the two result paths into one TestHost.Results collector.
 * SdkCoreData is a singleton whose config and log list outlive a single test, so the result test
 * clears the logs before it reads them by index.
 */
package app.optional.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.module.share.TestHost;
import com.bytedance.ttgame.module.share.api.entity.TTDYAnchorAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTDYMicroAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareDouYinExtendModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.main.ShareChannel;
import app.main.ShareContent2;
import app.main.ShareContentType;
import app.main.ShareResult;
import app.main.ShareStrategy;

@RunWith(RobolectricTestRunner.class)
public class MappingRulesTest {

    /**
     * Collects every TTShareResult it is handed, in delivery order. The same instance is the event
     * callback in build, so the mapper must pass it on by identity, and the result test reads the
     * panel result at index 0 and the direct one at index 1.
     */
    private final TestHost.Results results = new TestHost.Results();

    /**
     * Each field gets its own one-letter value, so a test can tell which fields the mapper copied.
     * For TEXT, title "t" survives but image "i" does not. Returns whatever the mapper returns,
     * including null, and runs the shared checks only when there is a model.
     */
    private TTShareModel build(TTShareContentType type) {
        TTShareContentModel model = new TTShareContentModel.Builder().setShareContentType(type)
                .setShareType(TTShareItemType.LINE).setTitle("t").setDesc("d").setImageUrl("i")
                .setVideoUrl("v").setWebPageUrl("w").build();
        // The DouYin extend model is attached after the builder runs. Only the VIDEO mapping is
        // checked for its hash tag list and its two app infos.
        model.setShareDouYinExtendModel(new TTShareDouYinExtendModel(
                new ArrayList<>(Collections.singletonList("#tag")), new TTDYMicroAppInfo(), new TTDYAnchorAppInfo()));
        TTShareData data = new TTShareData.Builder().setShareContentModel(model)
                .setShareStrategy("sys").setEventCallback(results).build();
        TTShareModel built = ShareModelMapper.buildShareModel(data);
        // FILE maps to null (see the last check of the first test), so the shared checks would
        // fail on it and are skipped.
        if (built != null) {
            assertEquals("sys", built.getShareStrategy());
            assertEquals(TTShareItemType.LINE, built.getShareType());
            // assertSame rather than assertEquals, because the callback must be the collector
            // itself and not an equal copy.
            assertSame(results, built.getEventCallBack());
            assertEquals(type, built.getShareContentType());
        }
        return built;
    }

    @Test
    public void buildShareModelTakesTheFieldsOfEachContentType() {
        TTShareModel text = build(TTShareContentType.TEXT);
        assertEquals("t", text.getTitle());
        // TEXT keeps the title but leaves the image URL unset.
        assertNull(text.getImageUrl());

        TTShareModel image = build(TTShareContentType.IMAGE);
        assertEquals("i", image.getImageUrl());
        // IMAGE is the opposite case: it keeps the image URL and leaves the title unset.
        assertNull(image.getTitle());

        TTShareModel video = build(TTShareContentType.VIDEO);
        assertEquals("v", video.getVideoUrl());
        // Only VIDEO carries the extend model across: the first hash tag and both app infos.
        assertEquals("#tag", video.getHashTag().get(0));
        assertTrue(video.getDyMicroAppInfo() != null && video.getDyAnchorAppInfo() != null);

        // H5 moves fields to new names: desc "d" becomes text, web page URL "w" becomes target
        // URL, and image URL "i" becomes the thumbnail.
        TTShareModel h5 = build(TTShareContentType.H5);
        assertEquals("t", h5.getTitle());
        assertEquals("d", h5.getText());
        assertEquals("w", h5.getTargetUrl());
        assertEquals("i", h5.getThumbnailUrl());

        assertNull(build(TTShareContentType.FILE));
    }

    @Test
    public void contentAndModelMapBothWaysUnderEitherFieldName() throws Exception {
        SdkCoreData.getInstance().setConfig(TestHost.config("GooglePlay"));
        TTShareModel model = new TTShareModel.Builder().setShareContentType(TTShareContentType.H5)
                .setThumbnailUrl("thumb").setLinkUrl("link").setTitle("t").setShareType(TTShareItemType.WX_TIMELINE)
                .setShareStrategy("sys_opt").build();

        // toShareContent also writes a panel id into the model it is given. That is why "panel_1"
        // is read back from model and not from content.
        ShareContent2 content = ShareModelMapper.toShareContent(model, "direct");
        assertEquals("panel_1", model.getPanelId());
        // The model's thumbnail becomes the content's image URL, and its link URL becomes the
        // content's target URL. On the way back, that single image value fills both thumbnail and
        // image URL.
        assertEquals("thumb", content.getImageUrl());
        assertEquals("link", content.getTargetUrl());
        assertEquals(ShareContentType.H5, content.getContentType());
        assertEquals(ShareChannel.WX_TIMELINE, content.getChannel());
        assertEquals(ShareStrategy.SYS_OPT, content.getShareStrategy());

        // Round trip: the strategy string "sys_opt" became ShareStrategy.SYS_OPT above and must
        // come back as the same string, as must the channel and content type.
        TTShareModel back = ShareModelMapper.toShareModel(content);
        assertEquals("thumb", back.getThumbnailUrl());
        assertEquals("thumb", back.getImageUrl());
        assertEquals("link", back.getTargetUrl());
        assertEquals("t", back.getTitle());
        assertEquals(TTShareContentType.H5, back.getShareContentType());
        assertEquals(TTShareItemType.WX_TIMELINE, back.getShareType());
        assertEquals("sys_opt", back.getShareStrategy());

        // A panel holding the same model gets its own panelId set by the ShareModelMapper
        // constructor. The new mapper is thrown away; only its effect on panel is checked.
        TTPanelContent panel = new TTPanelContent();
        panel.activity = TestHost.activity();
        panel.shareContent = model;
        new ShareModelMapper(panel);
        assertEquals("panel_1", panel.panelId);
    }

    @Test
    public void everyItemTypeHasTheChannelOfTheSameName() {
        // Equal enum sizes plus a name match for each item type together prove the two enums map
        // one-to-one.
        assertEquals(TTShareItemType.values().length, ShareChannel.values().length);
        for (TTShareItemType type : TTShareItemType.values()) {
            // Each type goes out through its channel string and back through ShareChannel and
            // ShareChannelMapper, and must land on the same constant and the same string.
            ShareChannel channel = ShareChannel.fromChannel(TTShareItemType.getChannel(type));
            assertEquals(type.name(), channel.name());
            assertEquals(TTShareItemType.getChannel(type), ShareChannel.getChannelName(channel));
            assertEquals(type, ShareChannelMapper.toShareItemType(channel));
        }
    }

    @Test
    public void resultsCrossBothWaysAndOnlySuccessLogsStatusOne() throws Exception {
        // The log list is shared across tests, so it is emptied here; indices 0 and 1 then hold
        // only this test's two entries.
        SdkCoreData.getInstance().getLogs().clear();
        // Two routes in. On the panel route, a TT result passes through ShareEventConverter into
        // an adapter tagged "panel". On the direct route, a library ShareResult goes straight to
        // an adapter tagged "direct".
        ShareEventConverter converter = new ShareEventConverter(new ShareEventListenerAdapter(results, "panel"));
        TTShareResult failed = new TTShareResult(10011, TTShareItemType.KAKAO);
        failed.errorMsg = "not installed";
        failed.detailErrorCode = 7;
        converter.onShareResultEvent(failed);
        new ShareEventListenerAdapter(results, "direct").onShareResult(new ShareResult(10000, ShareChannel.TIKTOK));

        // Both routes end in the same collector, the failed panel result first.
        assertEquals(2, results.results.size());
        TTShareResult first = results.results.get(0);
        assertEquals(10011, first.errorCode);
        assertEquals(TTShareItemType.KAKAO, first.shareType);
        assertEquals("not installed", first.errorMsg);
        // The error message and detail code survive the conversion, not just the code and channel.
        assertEquals(7, first.detailErrorCode);
        assertEquals(TTShareItemType.TIKTOK, results.results.get(1).shareType);

        // Code 10011 logs status 0 and 10000 logs status 1. The channel is logged as the
        // lower-case name, and "from" is the adapter's tag.
        assertLog(0, 0, 10011, "kakao", "panel");
        assertLog(1, 1, 10000, "tiktok", "direct");
    }

    /**
     * Status is read with a default of -1, so a log that lacks status fails the check instead of
     * passing as 0.
     */
    private static void assertLog(int index, int status, int code, String channel, String from) {
        Map.Entry<String, JSONObject> log = SdkCoreData.getInstance().getLogs().get(index);
        assertEquals("share_result", log.getKey());
        assertEquals(status, log.getValue().optInt("status", -1));
        assertEquals(code, log.getValue().optInt("error_code"));
        assertEquals(channel, log.getValue().optString("channel"));
        assertEquals(from, log.getValue().optString("from"));
    }
}
