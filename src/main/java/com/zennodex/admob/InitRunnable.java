/*
 * Creates the shared AdHelper instance and initialises it with the activity from attachActivity,
 * which must be called first.
 */
package com.zennodex.admob;

final class InitRunnable implements Runnable {
	private final String appUnit;
	private final int adVersion = 1;

	InitRunnable(String adUnitCode) {
		this.appUnit = adUnitCode;
	}

	@Override
	public final void run()
	{
		AdHelper.instance = new AdHelper();
		AdHelper.instance.init(AdHelper.currentActivity);
	}
}
