/*
 * Receives the events of one share: its result, permission steps, download status and dialog
 * events, each with its content.
 */
package app.main;

public interface ShareEventListener {
    void onShareResult(ShareResult result);

    void onPermissionGranted(PermissionType type, ShareContent2 content, String permission);

    void onDownloadStatus(DownloadStatus status, String urlOrPath, ShareContent2 content);

    void onDialogEvent(DialogType dialogType, DialogEventType eventType, TokenType tokenType, ShareContent2 content);
}
