/*
 * Wraps a TwitterShare handler as a channel that is always enabled, leaving the availability
 * checks to the handler's per-type methods.
 */
package app.optional.share;

import android.content.Context;

import app.main.ShareContent2;
import app.main.BaseShareChannel;

public class TwitterShareChannel extends BaseShareChannel {

    public TwitterShareChannel(Context context) {
        super(context);
        shareHandler =  new TwitterShare(context);
    }

    @Override
    public boolean share(ShareContent2 shareContent) {
        return shareHandler.share(shareContent);
    }

    @Override
    public boolean isEnable() {
        return true;
    }
}
