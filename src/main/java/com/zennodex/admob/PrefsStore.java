/*
 * Writes integers to a private preferences file through one editor created in the constructor;
 * resetCounter stores 0 and commits synchronously.
 */
package com.zennodex.admob;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore
{
	SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public PrefsStore(Activity activity)
	{
		this.prefs = activity.getSharedPreferences("scoreclient_config", Context.MODE_PRIVATE);
		this.editor = prefs.edit();
	}

	public final void resetCounter(String key)
	{
		editor.putInt(key, 0);
		editor.commit();
	}
}
