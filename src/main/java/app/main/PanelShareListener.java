/*
 * Passed to ShareCallback.onBeforeShare together with the content.
 */
package app.main;

public interface PanelShareListener {
}
