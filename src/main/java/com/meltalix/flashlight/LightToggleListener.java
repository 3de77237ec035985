/*
 * Click handler for the light icon that flips the fragment's on state and icon, then drives the
 * torch only when the camera permission check reports a grant.
 */
package com.meltalix.flashlight;

import android.view.View;

import com.lamp.app.R;

final class LightToggleListener implements View.OnClickListener
{
	final FlashLightActivity$ButtonFragment fragment;

	LightToggleListener(FlashLightActivity$ButtonFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		fragment.lightOn = !fragment.lightOn;
		int resId = fragment.lightOn ? R.drawable.light_on : R.drawable.progress_bar;
		FlashLightActivity.setImage(fragment.lightIcon, resId);

		// setTorch runs only if the grant is reported during this call.
		if (com.zennodex.admob.AdHelper.checkPermissions(new String[]{"android.permission.CAMERA"}))
			fragment.setTorch(fragment.lightOn);
	}
}
