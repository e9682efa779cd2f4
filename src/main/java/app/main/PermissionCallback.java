/*
 * Outcome of a permission request: granted, or denied with the permission name.
 */
package app.main;

public interface PermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
