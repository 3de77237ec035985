/*
 * Hands the close callback to AdHelper.instance on the UI thread; that instance must already
 * exist.
 */
package com.zennodex.admob;

final class SetCloseListenerRunnable implements Runnable {
	private final AdCloseCallback listener;

	SetCloseListenerRunnable(AdCloseCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		AdHelper.instance.setCloseListener(listener);
	}
}
