/*
 * Runs displayAd on the shared AdHelper instance from the UI thread.
 */
package com.zennodex.admob;

final class ShowAdRunnable implements Runnable {
	ShowAdRunnable()
	{
	}

	@Override
	public final void run()
	{
		AdHelper.instance.displayAd();
	}
}
