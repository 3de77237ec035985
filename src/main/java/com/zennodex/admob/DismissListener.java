/*
 * Dialog button handler that cancels and then dismisses its dialog, without changing app state.
 */
package com.zennodex.admob;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener
{
	final AdController controller;

	DismissListener(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		dialog.dismiss();
	}
}
