/*
 * AdMob listener bound to one ad type. A splash ad (1) that fails or closes ends the splash
 * through the close callback, and every close loads a follow-up ad.
 */
package com.zennodex.admob;

import com.google.android.gms.ads.AdListener;

final class AdEventListener extends AdListener {

	private final int adType;
	final AdController controller;

	AdEventListener(AdController controller, int adType) {
		super();
		this.controller = controller;
		this.adType = adType;
	}

	@Override
	public final void a()
	{

	}

	@Override
	public final void onAdFailedToLoad(int errorCode)
	{
		if (adType == 1)
			controller.closeListener.onAdDismissed();
	}

	@Override
	public final void b()
	{

	}

	@Override
	public final void onAdClosed()
	{
		if (adType == 1)
			controller.closeListener.onAdDismissed();
		AdController.reloadAd(controller);
	}

	@Override
	public final void d()
	{

	}
}
