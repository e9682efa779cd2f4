/*
 * Kind of dialog passed to ShareEventListener.onDialogEvent.
 */
package app.main;

public enum DialogType {
}
