/*
 * Dialog button handler that only cancels the dialog it was clicked in.
 */
package com.zennodex.admob;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener
{
	final AdController controller;

	CancelListener(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
