/*
 * Callback fired when the splash ad ends, fails to load or is skipped.
 */
package com.zennodex.admob;

public interface AdCloseCallback {
    void onAdDismissed();
}
