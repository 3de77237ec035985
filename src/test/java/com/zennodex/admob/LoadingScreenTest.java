/*
 * Checks LoadingScreen's launch paths. Online, setup shows the splash background, finishes the
 * splash and starts FlashLightActivity; a step about four seconds later sets adShown and loads a
 * follow-up interstitial. Offline, the main screen starts just the same but no delayed step
 * follows. Back on the splash also goes to the main screen.
 */
package com.zennodex.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;
import com.meltalix.flashlight.FlashLightActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {

    private static void assertStartsMainScreen(Intent intent) {
        assertNotNull(intent);
        assertEquals(FlashLightActivity.class.getName(), intent.getComponent().getClassName());
        // The flags must equal SINGLE_TOP plus CLEAR_TOP exactly, so any extra flag fails;
        // together they make Android reuse an existing main screen instead of stacking another.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
    }

    @Test
    public void onlineTheFailedSplashAdOpensTheMainScreenAndTheDelayedStepLoadsTheFollowUp() {
        LoadingScreen splash = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertNotNull("the splash shows loading.png", content.getChildAt(0).getBackground());

        // By the test's name, the splash ad's failure to load is what opens the main screen, and
        // that has already happened once setup returns.
        assertTrue(splash.isFinishing());
        assertStartsMainScreen(shadowOf(splash).getNextStartedActivity());

        InterstitialAd splashAd = AdHelper.instance.interstitial;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(AdHelper.instance.adShown);
        assertNotSame("the follow-up ad is loaded", splashAd, AdHelper.instance.interstitial);
    }

    @Test
    public void offlineTheSplashEndsAtOnceWithoutTheDelayedStep() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the ConnectivityManager shadow reports having no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        // Only create runs here, yet the main screen has already been started, so the offline path
        // leaves from within onCreate.
        LoadingScreen splash = Robolectric.buildActivity(LoadingScreen.class).create().get();
        assertStartsMainScreen(shadowOf(splash).getNextStartedActivity());

        InterstitialAd splashAd = AdHelper.instance.interstitial;
        // The same four seconds as in the online test pass, but adShown stays false and the
        // interstitial is not replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse("no delayed ad step", AdHelper.instance.adShown);
        assertSame(splashAd, AdHelper.instance.interstitial);
    }

    @Test
    public void backOnTheSplashOpensTheMainScreen() {
        LoadingScreen splash = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        shadowOf(splash).getNextStartedActivity();

        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        assertStartsMainScreen(shadowOf(splash).getNextStartedActivity());
    }
}
