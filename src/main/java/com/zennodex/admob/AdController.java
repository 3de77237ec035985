/*
 * Manages one interstitial ad, runtime permission requests, and the exit and settings dialogs for
 * a host activity. init must run first: it stores the activity and starts loading the splash ad
 * (state 1). displayAd shows that ad after a delay. AdEventListener, DelayedAdRunnable and
 * reloadAd move on to follow-up ads (state 2) once the splash ends, and the close callback tells
 * the caller the splash is over.
 */
package com.zennodex.admob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public abstract class AdController
{
	PrefsStore prefs;
	InterstitialAd interstitial;
	AdCloseCallback closeListener;
	Activity activity;

	private PermissionRequester permissionRequester;
	/**
	 * 0 before init, 1 while the splash ad is pending, 2 for follow-up ads; only loadAd sets it.
	 */
	private int adState = 0;
	boolean permissionGranted = false;
	boolean adShown = false;
	private final String storeUrl = "https://play.google.com/store/apps/developer?id=";

	private void loadAd(int type)
	{
		adState = type;
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// The type travels with the listener, so only a splash ad (1) fires the close callback on
		// failure or close.
		interstitial.setAdListener(new AdEventListener(this, type));
	}

	/**
	 * Determine whether internet access is available or not.
	 * @param context Application context.
	 * @return The status of network access.
	 */
	private static boolean isNetworkAvailable(Context context)
	{
		// Stays false when the service is missing, when the network is neither available nor
		// connecting, or when an exception occurs.
		boolean isNetworkAvailable = false;
		try
		{
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null)
			{
				NetworkInfo info = cm.getActiveNetworkInfo();
				if (info == null) return false;
				if (info.isAvailable() && info.isConnectedOrConnecting())
					return true;
			}
		}
		catch (Exception e)
		{
		}
		return isNetworkAvailable;
	}

	/**
	 * Loads the follow-up interstitial (state 2) on behalf of the listeners.
	 */
	static void reloadAd(AdController controller)
	{
		controller.loadAd(2);
	}

	public final void init(Activity activity)
	{
		this.activity = activity;
		this.prefs = new PrefsStore(activity);
		this.permissionRequester = new PermissionRequester();
		// Load errors are swallowed, so init still leaves activity, prefs and requester set.
		try { loadAd(1); } catch (Exception err) {}
	}

	public final void setCloseListener(AdCloseCallback callback)
	{
		closeListener = callback;
	}

	protected final boolean hasPermissions(String[] permissionCodes)
	{
		// Reset first: PermissionGrantListener sets it to true only if onGranted runs inside this
		// call, which happens when nothing is missing or before Android 6.0. A pending system
		// dialog leaves it false.
		permissionGranted = false;
		permissionRequester.requestPermissions(activity, permissionCodes, new PermissionGrantListener(this));
		return permissionGranted;
	}

	public final void showPermissionDialog(String[] permissionCodes)
	{
		for (String permission: permissionCodes) {
			// A dialog is built for each permission that is still denied and has no rationale to
			// show, so two such permissions give two dialogs.
			if (!activity.shouldShowRequestPermissionRationale(permission)) {
				if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
					builder.setTitle("Application Rights");
					builder.setMessage("You need to authorize the app to continue playing. Go to: 'Permissions' or 'Application Permissions' -> Enable: 'Camera'.");
					builder.setPositiveButton("OK", new OpenSettingsListener(this));
					builder.setNeutralButton("Cancel", new CancelListener(this));
					builder.setCancelable(false);
					builder.show();
				}
			}
		}
	}

	/**
	 * Opens store page showing other games by current developer.
	 */
	public final void openStorePage()
	{
		activity.runOnUiThread(new OpenStoreRunnable(this));
	}

	public final void openStoreLink()
	{
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(storeUrl + "SampleDeveloper"));
		activity.startActivity(intent);
	}

	/**
	 * Shows the interstitial when online; on the first (splash) state it waits 4 seconds first.
	 * Offline on the splash state, the close callback is fired right away.
	 */
	public final void displayAd()
	{
		if (isNetworkAvailable(activity)) {
			if (adState == 1) {
				new Handler().postDelayed(new DelayedAdRunnable(this), 4000);
			} else if (adState == 2) {
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				} else if (interstitial == null) {
					loadAd(2);
				}
			}
		} else if (adState == 1) {
			closeListener.onAdDismissed();
		}
	}

	public final void showExitPrompt()
	{
		AlertDialog.Builder bld = new AlertDialog.Builder(activity);
		bld.setTitle("Confirm");
		bld.setMessage("You sure you want to exit?");
		bld.setPositiveButton("Exit", new ExitClickListener(this));
		bld.setNeutralButton("Cancel", new DismissListener(this));
		// The negative button opens the developer store page on the UI thread.
		bld.setNegativeButton("More", new StoreClickListener(this));
		bld.setCancelable(false);
		bld.show();
	}
}
