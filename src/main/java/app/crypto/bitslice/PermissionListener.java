/*
 * Receives the outcome of a PermissionRequest: onGranted when all permissions are held, or
 * onDenied with the first denied permission.
 */
package app.crypto.bitslice;

public interface PermissionListener {
    void onGranted();

    void onDenied(String permission);
}
