/*
 * Permission stages passed to ShareEventListener.onPermissionGranted.
 */
package app.main;

public enum PermissionType {
    SHOW, DENIED, GRANTED
}
