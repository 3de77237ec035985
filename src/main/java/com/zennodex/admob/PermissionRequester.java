/*
 * Checks a set of runtime permissions and asks the system for the missing ones. The callback runs
 * right away only when nothing is missing or the device predates Android 6.0.
 */
package com.zennodex.admob;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequester {
	private Activity activity;
	private int requestCode;
	private PermissionCallback callback;

	public final void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
		this.activity = activity;
		this.requestCode = 123;
		this.callback = callback;
		boolean shouldCheckPermissions = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
		if (shouldCheckPermissions) {
			List<String> permList = new ArrayList<>();
			for (String permCode : permissions) {
				boolean permGranted = (this.activity.checkSelfPermission(permCode) == PackageManager.PERMISSION_GRANTED);

				if (!permGranted) {
					permList.add(permCode);
				}
			}
			String[] permArray = permList.toArray(new String[0]);
			if (permArray.length == 0) {
				// all permissions are already granted
				this.callback.onGranted();
			} else {
				// The system's answer arrives later in the activity's result callback, tagged 123;
				// nothing in this class reacts to it.
				this.activity.requestPermissions(permArray, requestCode);
			}
		} else {
			this.callback.onGranted();
		}
	}
}
