/*
 * Exercises AdHelper's static helpers and AdEventListener through the splash activity. Permission
 * requests, dialogs and started intents all land on the LoadingScreen shadow built in startSplash,
 * which also drains the intent LoadingScreen starts. That way, later getNextStartedActivity calls
 * see only what the code under test starts. Covered are the permission check and request dialog,
 * the exit dialog, and the ad states keyed by the listener's step number.
 */
package com.zennodex.admob;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.ads.InterstitialAd;
import com.meltalix.flashlight.FlashLightActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private LoadingScreen splash;

    @Before
    public void startSplash() {
        splash = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        // Discarding the intent LoadingScreen starts on setup keeps it from being mistaken for one
        // a test expects.
        shadowOf(splash).getNextStartedActivity();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Dialog button callbacks arrive as main-looper messages, so idling makes their effect
        // visible before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkPermissionsIsTrueAndResetsTheCounterWhenAllAreHeld() {
        shadowOf(splash.getApplication()).grantPermissions(CAMERA);
        SharedPreferences prefs = splash.getSharedPreferences("scoreclient_config", Context.MODE_PRIVATE);
        // The counter is written under the same prefs file and key the code reads; 7 is just a
        // non-zero value, so a reset to 0 shows.
        prefs.edit().putInt("roud", 7).commit();

        // With every listed permission held the result is true and nothing is requested.
        assertTrue(AdHelper.checkPermissions(new String[] {CAMERA}));
        assertEquals(0, prefs.getInt("roud", -1));
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void checkPermissionsRequestsTheMissingOnesAndIsFalse() {
        shadowOf(splash.getApplication()).grantPermissions(CAMERA);

        // Only permissions not yet held are requested, under request code 123; CAMERA is left out
        // because it was granted.
        assertFalse(AdHelper.checkPermissions(new String[] {CAMERA, ACCESS_NETWORK_STATE}));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[] {ACCESS_NETWORK_STATE}, request.requestedPermissions);
    }

    @Test
    public void requestPermissionsAsksForEachDeniedPermissionCancelClosesAndOkOpensTheAppSettings() {
        shadowOf(splash.getApplication()).grantPermissions(ACCESS_NETWORK_STATE);

        // A single dialog shows because only CAMERA is denied here; its neutral button just
        // dismisses and starts no activity.
        AdHelper.requestPermissions(new String[] {CAMERA, ACCESS_NETWORK_STATE});
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Application Rights", shadowOf(dialog).getTitle());
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        AdHelper.requestPermissions(new String[] {CAMERA});
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the system's app details settings page, addressed by a
        // package: URI.
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.lamp.app", settings.getDataString());
    }

    @Test
    public void exitDialogCancelClosesItAndMoreOpensTheStorePage() {
        AdHelper.showExitDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm", shadowOf(dialog).getTitle());
        // The neutral button only dismisses; the negative button starts an ACTION_VIEW intent to a
        // developer page on the store site, and only the prefix is checked because the developer
        // id follows it.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());

        AdHelper.showExitDialog();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void aClosedAdEndsOnlyTheSplashStepAndAlwaysLoadsTheFollowUp() {
        // Step 1 is the splash ad: closing it starts FlashLightActivity and loads a new
        // interstitial. Step 2 is the follow-up: closing it starts nothing, yet still replaces the
        // interstitial.
        InterstitialAd splashAd = AdHelper.instance.interstitial;
        new AdEventListener(AdHelper.instance, 1).onAdClosed();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(FlashLightActivity.class.getName(), main.getComponent().getClassName());
        InterstitialAd followUp = AdHelper.instance.interstitial;
        assertNotSame(splashAd, followUp);

        new AdEventListener(AdHelper.instance, 2).onAdClosed();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNotSame(followUp, AdHelper.instance.interstitial);
    }

    @Test
    public void showAdInTheFollowUpStateLeavesTheScreenWhileNoAdIsLoaded() {
        // Four seconds of looper time runs LoadingScreen's delayed step, which puts AdHelper in
        // the follow-up state with a follow-up ad loaded. Because this InterstitialAd never
        // reports loaded, showAd in that state starts nothing, keeps the same ad and shows no
        // dialog, even after another four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        shadowOf(splash).getNextStartedActivity();
        InterstitialAd followUp = AdHelper.instance.interstitial;

        AdHelper.showAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertSame(followUp, AdHelper.instance.interstitial);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
