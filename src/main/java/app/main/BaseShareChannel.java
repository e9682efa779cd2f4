/*
 * Base for share targets that keeps the context and a share handler, and sends error reports to
 * ShareResult.
 */
package app.main;

import android.content.Context;

public abstract class BaseShareChannel implements ShareTarget {
    protected Context mContext;
    protected ShareHandler shareHandler;

    public BaseShareChannel(Context context) {
        mContext = context;
    }

    protected void reportError(int code, ShareContent2 content) {
        ShareResult.reportError(code, content);
    }
}
