/*
 * Opens the developer store link when run; openStorePage posts it to the UI thread.
 */
package com.zennodex.admob;

final class OpenStoreRunnable implements Runnable
{
	final AdController controller;

	OpenStoreRunnable(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run()
	{
		controller.openStoreLink();
	}
}
