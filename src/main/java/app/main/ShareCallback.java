/*
 * Host hooks asked whether to intercept a share or the panel, and called before each share.
 */
package app.main;

public interface ShareCallback {
    boolean shouldInterceptShare();

    boolean shouldInterceptPanel();

    /**
     * true stops the share.
     */
    boolean onBeforeShare(ShareContent2 content, PanelShareListener executeListener);
}
