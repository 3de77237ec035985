/*
 * Dialog button handler that opens the developer store page through the controller, while the
 * dialog closes itself.
 */
package com.zennodex.admob;

import android.content.DialogInterface;

final class StoreClickListener implements DialogInterface.OnClickListener
{
	final AdController controller;

	StoreClickListener(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		controller.openStorePage();
	}
}
