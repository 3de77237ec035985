/*
 * Dialog button handler that finishes the given activity, whatever dialog or button triggered the
 * click.
 */
package com.meltalix.flashlight;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener
{
	final FlashLightActivity activity;
	
	FinishClickListener(FlashLightActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
