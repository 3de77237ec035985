/*
 * Stores each seek bar value in the fragment as the blink speed and, while the light is on,
 * restarts the light so the new value takes effect: 0 gives a steady torch and any other value a
 * blinker.
 */
package com.meltalix.flashlight;

import android.util.Log;
import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final FlashLightActivity$ButtonFragment fragment;

	SeekBarListener(FlashLightActivity$ButtonFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		fragment.progress = progress;
		if (!fragment.lightOn) {
			Log.e("trei", "trei");
		} else {
			Log.e("Checked", fragment.lightOn + " d");
			if (fragment.lightOn && progress == 0)
			{
				Log.e("doi", "doi" + fragment.progress);
				// Turning off first stops a running blinker, so setTorch(true) can start a new one
				// at the new speed.
				fragment.setTorch(false);
				fragment.setTorch(true);
			}
			if (fragment.lightOn && progress != 0)
			{
				Log.e("unu", "unu" + fragment.progress);
				fragment.setTorch(false);
				fragment.setTorch(true);
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
