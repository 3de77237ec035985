/*
 * Grant callback that marks the controller's request as granted and resets a stored counter to 0.
 */
package com.zennodex.admob;

final class PermissionGrantListener implements PermissionCallback
{
	final AdController controller;

	PermissionGrantListener(AdController controller) {
		this.controller = controller;
	}


	@Override
	public final void onGranted() {
		controller.permissionGranted = true;
		controller.prefs.resetCounter("roud");
	}
}
