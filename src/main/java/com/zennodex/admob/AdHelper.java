package com.zennodex.admob;

import android.app.Activity;

/**
 * This class provide methods for showing Google AdMob ads,
 * request runtime permissions and redirect the use to "More Apps" store url.
 */

public final class AdHelper extends AdController
{
	/**
	 * Ad Helper instance. Required for controlling the ad logic.
	 */
	static AdHelper instance;
	/**
	 * Current main activity, used for initialisation and runtime permissions.
	 */
	static Activity currentActivity;

	/**
	 * Called when activity starts - must be called from onCreate method.
	 * @param activity Current main activity.
	 */
	public static void attachActivity(Activity activity)
	{
		// Must run before any other method here, since the rest post to this activity.
		currentActivity = activity;
	}

	/**
	 * Notify when ad screen is closed.
	 * @param callback Event receiver for OnAdCloseCallback.
	 */
	public static void registerCloseListener(AdCloseCallback callback)
	{
		currentActivity.runOnUiThread(new SetCloseListenerRunnable(callback));
	}

	/**
	 * Called when the app starts (from onCreate).
	 */
	public static void startSession(String adUnitCode)
	{
		currentActivity.runOnUiThread(new InitRunnable(adUnitCode));

	}

	/**
	 * Request for a runtime permission (Android Marshmallow 6+).
	 * @param permissionCodes Array of permission codes from android.Manifest.permission.
	 * @return True if permission granted.
	 */
	public static boolean checkPermissions(String[] permissionCodes)
	{
		// Needs startSession to have run. Returns true only when every permission was already held
		// or the device is below Android 6.
		return instance.hasPermissions(permissionCodes);
	}

	/**
	 * Shows dialog prompting for permissions.
	 */
	public static void requestPermissions(String[] permissionCodes)
	{
		instance.showPermissionDialog(permissionCodes);
	}

	/**
	 * Needs the instance created by startSession.
	 */
	public static void showAd()
	{
		currentActivity.runOnUiThread(new ShowAdRunnable());
	}

	public static void showExitDialog()
	{
		currentActivity.runOnUiThread(new ExitDialogRunnable());
	}
}
