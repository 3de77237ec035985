/*
 * Called only when no requested permission is missing at request time.
 */
package com.zennodex.admob;

public interface PermissionCallback {
    void onGranted();
}
