/*
 * Thin pass-through that answers channel-provider queries by asking the DefaultChannelLookup given
 * at construction, and keeps no other state.
 */
package app.optional.share;

import android.content.Context;

import app.main.ChannelProvider;
import app.main.ShareChannel;

public class ShareChannelProvider {
    private final DefaultChannelLookup mLookup;

    public ShareChannelProvider(DefaultChannelLookup lookup) {
        mLookup = lookup;
    }

    /**
     * The channel's provider, null when the channel has none.
     */
    public ChannelProvider getChannelProvider(Context context, ShareChannel channel) {
        return mLookup.lookup(context, channel);
    }
}
