/*
 * Runs the exit prompt of AdHelper.instance, which must already exist.
 */
package com.zennodex.admob;

final class ExitDialogRunnable implements Runnable {
	ExitDialogRunnable() {
	}

	@Override
	public final void run()
	{
		AdHelper.instance.showExitPrompt();
	}
}
