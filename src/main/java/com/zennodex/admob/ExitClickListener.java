/*
 * Exit button handler that ends the whole process with System.exit(0) rather than finishing
 * activities.
 */
package com.zennodex.admob;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener
{
	final AdController controller;

	ExitClickListener(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		System.exit(0);
	}
}
