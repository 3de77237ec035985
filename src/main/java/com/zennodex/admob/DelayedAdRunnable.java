package com.zennodex.admob;

final class DelayedAdRunnable implements Runnable
{
	final AdController controller;

	DelayedAdRunnable(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run()
	{
		// adShown keeps the splash ad from showing twice. When isLoaded() is false, the splash ends at
		// once and a follow-up ad loads.
		if (!controller.adShown) {
			controller.adShown = true;
			if (controller.interstitial.isLoaded()) {
				controller.interstitial.show();
			} else {
				controller.closeListener.onAdDismissed();
				AdController.reloadAd(controller);
			}
		}
	}
}
