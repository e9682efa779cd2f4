/*
 * Kind of dialog event passed to ShareEventListener.onDialogEvent.
 */
package app.main;

public enum DialogEventType {
}
