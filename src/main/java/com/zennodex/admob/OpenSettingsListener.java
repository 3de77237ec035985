/*
 * OK handler of the permission dialog that opens this app's system settings page so the user can
 * grant permissions by hand; a failure to start that screen is ignored.
 */
package com.zennodex.admob;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

final class OpenSettingsListener implements DialogInterface.OnClickListener
{
	final AdController controller;

	OpenSettingsListener(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		try
		{
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + controller.activity.getPackageName()));
			controller.activity.startActivity(intent);
		}
		catch (Exception e) { }
	}
}
