/*
 * Drives the share panel as a user would and checks what the dialog lists and what each tap
 * triggers. The rows helper finds the row container inside the latest Robolectric dialog, and text
 * reads one row's label. The first test installs two chat apps and expects them listed in a fixed
 * order. Show and dismiss are reported to the panel callback, and a row tap sends the text through
 * that app. The second test opens the panel through shareContent with a custom cancel label and
 * expects cancel to close it, send nothing and leave two log entries.
 */
package com.bytedance.ttgame.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PanelJobTest {

    /**
     * Relies on the panel layout: the content frame's first child is a ScrollView whose first
     * child holds one view per row; any other layout makes these casts throw ClassCastException.
     */
    private static ViewGroup rows(Dialog dialog) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return (ViewGroup) ((ScrollView) content.getChildAt(0)).getChildAt(0);
    }

    /**
     * Every row read this way must be a TextView, or the cast fails.
     */
    private static String text(ViewGroup rows, int index) {
        return ((TextView) rows.getChildAt(index)).getText().toString();
    }

    @Test
    public void showPanelListsInstalledChannelsAndSharesTheClickedOne() throws Exception {
        IShareService service = TestHost.start("GooglePlay");
        TestHost.install("com.whatsapp", "jp.naver.line.android");
        final List<String> events = new ArrayList<>();
        TestHost.Results results = new TestHost.Results();
        TTPanelContent content = new TTPanelContent();
        content.activity = TestHost.activity();
        content.shareContent = new TTShareModel.Builder().setShareContentType(TTShareContentType.TEXT)
                .setTitle("hi").setEventCallBack(results).build();
        content.onPanelActionCallback = new OnTTPanelActionCallback() {
            @Override
            public void onPanelClick(ITTPanelItem item) {
                events.add("click " + item.getItemType());
            }

            @Override
            public void onPanelShow() {
                events.add("show");
            }

            @Override
            public void onPanelDismiss(boolean itemClicked) {
                events.add("dismiss " + itemClicked);
            }
        };

        // idle runs work posted to the main looper, so it comes before the latest dialog is
        // fetched.
        service.showPanel(content.activity, content);
        TestHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = rows(dialog);
        // Two installed apps give three rows; the line_share label is expected in row 0 and the
        // whatsapp_share label in row 1, the reverse of the install order, and the third row is
        // not checked.
        assertEquals(3, rows.getChildCount());
        assertEquals(TestHost.app().getString(R.string.share_sdk_action_line_share), text(rows, 0));
        assertEquals(TestHost.app().getString(R.string.share_sdk_action_whatsapp_share), text(rows, 1));
        // Cancelling the dialog, rather than tapping a row, is expected to give no click event and
        // "dismiss false".
        dialog.cancel();
        TestHost.idle();
        assertEquals(Arrays.asList("show", "dismiss false"), events);

        // The panel is shown again from the same content, so this half starts with an empty event
        // list and a new latest dialog.
        events.clear();
        service.showPanel(content.activity, content);
        TestHost.idle();
        dialog = ShadowDialog.getLatestDialog();
        // Row 1 is the WHATSAPP row, per the label check above; the expected order is show, click,
        // then "dismiss true", and the dialog closes without being cancelled.
        rows(dialog).getChildAt(1).performClick();
        TestHost.idle();
        assertEquals(Arrays.asList("show", "click WHATSAPP", "dismiss true"), events);
        assertFalse(dialog.isShowing());
        // A text share is expected as ACTION_SEND aimed at the app's package, with the model's
        // title as EXTRA_TEXT.
        Intent sent = TestHost.nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("hi", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(10000, results.lastCode());
        assertEquals(TTShareItemType.WHATSAPP, results.results.get(0).shareType);
    }

    @Test
    public void shareContentWithTipShowsPanelThatCancelCloses() throws Exception {
        IShareService service = TestHost.start("GooglePlay");
        TestHost.install("jp.naver.line.android");
        // The log list on SdkCoreData is shared, so it is cleared to compare only this test's
        // entries at the end.
        SdkCoreData.getInstance().getLogs().clear();
        TestHost.Results results = new TestHost.Results();
        TTShareContentModel model = new TTShareContentModel.Builder()
                .setShareContentType(TTShareContentType.TEXT).setTitle("hi").build();
        TTShareData data = new TTShareData.Builder().setActivity(TestHost.activity())
                .setCancelBtnText("Not now").setShareContentModel(model).setEventCallback(results).build();

        // With true, shareContent is expected to show a panel rather than send the content at
        // once.
        service.shareContent(data, true);
        TestHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup rows = rows(dialog);
        // One installed app gives two rows, the app's row and then the cancel row, whose label
        // comes from setCancelBtnText.
        assertEquals(2, rows.getChildCount());
        assertEquals("Not now", text(rows, 1));
        // Tapping the cancel row is expected to close the dialog, start no activity and report no
        // result to the callback.
        rows.getChildAt(1).performClick();
        TestHost.idle();

        assertFalse(dialog.isShowing());
        assertNull(TestHost.nextStarted());
        assertTrue(results.results.isEmpty());
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, ?> log : SdkCoreData.getInstance().getLogs()) {
            names.add(log.getKey());
        }
        // The log must hold exactly share_intent then cancel_share_panel, in that order, with
        // nothing else.
        assertEquals(Arrays.asList("share_intent", "cancel_share_panel"), names);
    }
}
