/*
 * Moves the fragment's seek bar up by 10; the seek bar's listener then applies the new value to
 * the flash.
 */
package com.meltalix.flashlight;

import android.view.View;

final class PlusClickListener implements View.OnClickListener
{
	final FlashLightActivity$ButtonFragment fragment;

	PlusClickListener(FlashLightActivity$ButtonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		int progress = fragment.seekBar.getProgress() + 10;
		fragment.seekBar.setProgress(progress);
	}
}
