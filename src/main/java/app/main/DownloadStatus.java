/*
 * Download stages that ShareImageHelper reports to the content's event listener.
 */
package app.main;

public enum DownloadStatus {
    START, SUCCESS, FAILED, CANCELED
}
