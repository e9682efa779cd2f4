/*
 * Builds a share dialog from the available channels and reports its life to two callbacks. show
 * first lets the items callback reset the content's items, then collects a row for each usable
 * channel and hands that list to the items callback, and only then builds the dialog from the
 * list. Clicks go through the panel callback, which may stop them, before the content's channel is
 * set and ShareSdk.share runs. The dismiss callback learns whether an item click closed the
 * dialog.
 */
package app.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.ttgame.module.share.impl.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The share panel: a dialog on the activity with one row per channel whose provider is found and
 * whose app is installed, and a cancel row. A click shares the content through that channel.
 * The share-info fields are carried as given; no server is asked for share info or items.
 */
public class SharePanel {
    private final Activity activity;
    private String cancelText;
    private boolean disableGetShareInfo;
    private SharePanelCallback panelListener;
    private ShareContent2 shareContent;
    private String panelId;
    private String resourceId;
    private JSONObject data;
    private PanelItemsListener itemsCallback;
    /**
     * Whether the current showing was closed by an item click; show clears it, onItemClick sets it
     * and the dismiss listener reads it.
     */
    private boolean itemClicked;

    private SharePanel(Activity activity) {
        this.activity = activity;
    }

    Activity getActivity() {
        return activity;
    }

    /**
     * Needs itemsCallback, panelListener and shareContent set on the builder, since all three are
     * used without a null check.
     */
    void show() {
        itemsCallback.resetOriginalItems(shareContent);
        List<PanelItem> items = new ArrayList<>();
        for (ShareChannel channel : ShareChannel.values()) {
            ChannelProvider provider = ShareSdk.findProvider(activity, channel);
            if (provider != null && !provider.isNotInstalled()) {
                items.add(new PanelItem(channel, provider.getShareActionName(), provider.getIconResId()));
            }
        }
        // The callback gets the same mutable list the rows are built from below, so items it adds
        // or removes change the dialog; rows keep the ShareChannel.values() order.
        itemsCallback.onPanelRowsReady(this, Collections.singletonList(items));

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (final PanelItem item : items) {
            TextView row = newRow(item.getTextStr());
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIconId(), 0, 0, 0);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(dialog, item);
                }
            });
            layout.addView(row);
        }
        // A null or empty cancel text falls back to the module's cancel string.
        TextView cancel = newRow(TextUtils.isEmpty(cancelText) ? activity.getString(R.string.share_sdk_cancel) : cancelText);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(cancel);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(layout);
        dialog.setContentView(scroll);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                panelListener.onPanelShow();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                panelListener.onPanelDismiss(itemClicked);
            }
        });
        // Cleared before each showing so that a panel shown again does not report an earlier
        // click.
        itemClicked = false;
        dialog.show();
    }

    private TextView newRow(String text) {
        // 16 dp in pixels, truncated: at density 2.0 this is 32 px, at 1.5 it is 24.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        TextView row = new TextView(activity);
        row.setText(text);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablePadding(padding);
        return row;
    }

    private void onItemClick(Dialog dialog, PanelItem item) {
        // No share listener is passed; a true answer leaves the dialog open and the content
        // unchanged.
        if (panelListener.interceptPanelItemClick(item, shareContent, null)) {
            return;
        }
        panelListener.onPanelItemClick(item);
        // Set before dismiss so that the dismiss listener reports true for this close.
        itemClicked = true;
        dialog.dismiss();
        // The given content object itself takes the clicked channel, so the ShareContent2 passed
        // to the builder is changed.
        shareContent.setChannel(item.getChannel());
        ShareSdk.share(activity, shareContent);
    }

    /**
     * Setters write straight into one panel, and build returns that same panel, not a copy, so
     * setter calls after build still change it.
     */
    public static class Builder {
        private final SharePanel panel;

        public Builder(Activity activity) {
            panel = new SharePanel(activity);
        }

        public Builder setCancelText(String cancelText) {
            panel.cancelText = cancelText;
            return this;
        }

        public Builder setDisableGetShareInfo(boolean disableGetShareInfo) {
            panel.disableGetShareInfo = disableGetShareInfo;
            return this;
        }

        public Builder setPanelListener(SharePanelCallback panelListener) {
            panel.panelListener = panelListener;
            return this;
        }

        public Builder setShareContent(ShareContent2 shareContent) {
            panel.shareContent = shareContent;
            return this;
        }

        public Builder setPanelId(String panelId) {
            panel.panelId = panelId;
            return this;
        }

        public Builder setResourceId(String resourceId) {
            panel.resourceId = resourceId;
            return this;
        }

        public Builder setData(JSONObject data) {
            panel.data = data;
            return this;
        }

        public Builder setItemsCallback(PanelItemsListener itemsCallback) {
            panel.itemsCallback = itemsCallback;
            return this;
        }

        public SharePanel build() {
            return panel;
        }
    }
}
