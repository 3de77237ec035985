/*
 * Drives the flashlight screen end to end under Robolectric. start sets the flash feature and
 * camera permission as asked, runs LoadingScreen, follows the intent it starts into
 * FlashLightActivity and returns the fragment in the content view. Tests click the light icon,
 * seek bar and plus and minus buttons, then read the flash mode through the fragment's camera. The
 * mode changes while the test thread only sleeps, so waitForFlash polls for a mode instead of
 * asserting at once, and assertStaysOff watches for a torch that should not come back.
 */
package com.meltalix.flashlight;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lamp.app.R;
import com.zennodex.admob.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * Installing PhoneCamera as the Camera shadow for every test here makes Camera.open throw without
 * the permission, which the permission tests rely on to keep fragment.camera null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashLightActivityTest.PhoneCamera.class)
public class FlashLightActivityTest {

    /**
     * As on a phone, the camera opens only with the camera permission, and getParameters returns
     * a new copy of the camera's settings.
     */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        @RealObject private Camera camera;

        @Implementation
        protected static Camera open() {
            // The permission is checked on every open, so granting CAMERA partway through a test
            // lets the next open succeed.
            if (RuntimeEnvironment.getApplication().checkSelfPermission(CAMERA) != PackageManager.PERMISSION_GRANTED)
                throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open();
        }

        @Implementation
        @Override
        protected Camera.Parameters getParameters() {
            // Building a fresh Parameters around the real camera and copying only the flash mode
            // means edits to a returned object reach the camera only if passed back through
            // setParameters.
            Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class,
                    ReflectionHelpers.ClassParameter.from(Camera.class, camera));
            copy.setFlashMode(super.getParameters().getFlashMode());
            return copy;
        }
    }

    private LoadingScreen splash;
    private ActivityController<FlashLightActivity> main;

    /** Starts the app at its launcher and opens the main screen it starts; null without a flash. */
    private FlashLightActivity$ButtonFragment start(boolean flash, boolean cameraGranted) {
        if (flash)
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        if (cameraGranted)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        splash = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        // LoadingScreen starts FlashLightActivity during its setup, so its next started intent is
        // the one handed on to build the main screen.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        main = Robolectric.buildActivity(FlashLightActivity.class, intent).setup();
        return (FlashLightActivity$ButtonFragment) main.get().getFragmentManager()
                .findFragmentById(android.R.id.content);
    }

    private static String flash(FlashLightActivity$ButtonFragment fragment) {
        return fragment.camera.getParameters().getFlashMode();
    }

    private static boolean waitForFlash(FlashLightActivity$ButtonFragment fragment, String mode)
            throws InterruptedException {
        // Polls at most 400 times with 5 ms sleeps, about two seconds in all, and the check after
        // the loop decides; a mode reached and left between two polls goes unseen.
        for (int i = 0; i < 400 && !mode.equals(flash(fragment)); i++)
            Thread.sleep(5);
        return mode.equals(flash(fragment));
    }

    private static void assertBlinks(FlashLightActivity$ButtonFragment fragment) throws InterruptedException {
        // Two full torch-then-off cycles, each step allowed about two seconds, show the light
        // keeps blinking rather than toggling once.
        for (int i = 0; i < 2; i++) {
            assertTrue(waitForFlash(fragment, "torch"));
            assertTrue(waitForFlash(fragment, "off"));
        }
    }

    private static void assertStaysOff(FlashLightActivity$ButtonFragment fragment) throws InterruptedException {
        // Seeing off once is not enough; the mode read after a further 300 ms must still be off,
        // so a torch that returns within that pause fails the test.
        assertTrue(waitForFlash(fragment, "off"));
        Thread.sleep(300);
        assertEquals("off", flash(fragment));
    }

    private static int imageId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mainScreenShowsTheFragmentAndOpensTheCamera() {
        FlashLightActivity$ButtonFragment fragment = start(true, true);

        assertNotNull(fragment.camera);
        // progress_bar is the icon while the light is off; tapping swaps it to light_on and back,
        // as tappingTheLightTurnsTheTorchOnAndOff checks.
        assertEquals(R.drawable.progress_bar, imageId(fragment.lightIcon));
        assertTrue(fragment.seekBar.getProgressDrawable() instanceof LayerDrawable);
        assertEquals(R.drawable.minus, imageId(fragment.getView().findViewById(R.id.minus)));
        assertEquals(R.drawable.plus, imageId(fragment.getView().findViewById(R.id.plus)));
    }

    @Test
    public void withoutAFlashADialogSaysSoAndItsButtonClosesTheScreen() {
        FlashLightActivity$ButtonFragment fragment = start(false, true);
        assertNull(fragment);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("flash"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers its button callback as a message on the main looper, so the looper
        // must run before isFinishing can be true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void tappingTheLightTurnsTheTorchOnAndOff() {
        FlashLightActivity$ButtonFragment fragment = start(true, true);

        fragment.lightIcon.performClick();
        assertTrue(fragment.lightOn);
        assertEquals(R.drawable.light_on, imageId(fragment.lightIcon));
        assertEquals("torch", flash(fragment));

        fragment.lightIcon.performClick();
        assertFalse(fragment.lightOn);
        assertEquals(R.drawable.progress_bar, imageId(fragment.lightIcon));
        assertEquals("off", flash(fragment));
    }

    @Test
    public void withoutTheCameraPermissionATapRequestsItAndLeavesTheTorch() {
        FlashLightActivity$ButtonFragment fragment = start(true, false);

        fragment.lightIcon.performClick();
        // lightOn and the icon still flip although PhoneCamera.open threw, which is why
        // fragment.camera stays null below; the permission request is recorded on the splash
        // activity's shadow.
        assertTrue(fragment.lightOn);
        assertEquals(R.drawable.light_on, imageId(fragment.lightIcon));
        assertArrayEquals(new String[] {CAMERA}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertNull(fragment.camera);
        // Destroying the screen with fragment.camera still null must not throw, or this test
        // fails.
        main.pause().stop().destroy();
    }

    @Test
    public void onceTheCameraPermissionIsGrantedATapOpensTheCamera() {
        FlashLightActivity$ButtonFragment fragment = start(true, false);
        fragment.lightIcon.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);

        // The tap after the grant leaves the flash off and only the following tap lights it.
        fragment.lightIcon.performClick();
        assertEquals("off", flash(fragment));
        fragment.lightIcon.performClick();
        assertEquals("torch", flash(fragment));
    }

    @Test
    public void aboveZeroTheLightBlinksUntilTurnedOff() throws InterruptedException {
        FlashLightActivity$ButtonFragment fragment = start(true, true);
        fragment.seekBar.setProgress(90);

        fragment.lightIcon.performClick();
        assertBlinks(fragment);

        fragment.lightIcon.performClick();
        assertStaysOff(fragment);
    }

    @Test
    public void minusAndPlusStepBy10AndRestartTheLightAtTheNewSpeed() throws InterruptedException {
        FlashLightActivity$ButtonFragment fragment = start(true, true);
        View minus = fragment.getView().findViewById(R.id.minus);
        View plus = fragment.getView().findViewById(R.id.plus);
        fragment.seekBar.setProgress(20);
        // From 20, two minus steps of 10 reach 0, where a tap gives a steady torch rather than
        // blinking.
        minus.performClick();
        minus.performClick();
        assertEquals(0, fragment.progress);
        fragment.lightIcon.performClick();
        assertEquals("torch", flash(fragment));

        // One plus step to 10 starts blinking with no further tap, so a speed change restarts a
        // light that is already on.
        plus.performClick();
        assertEquals(10, fragment.progress);
        assertBlinks(fragment);

        // Stepping back to 0 while the light is on must leave a steady torch; the mode is read
        // once, 500 ms later.
        minus.performClick();
        Thread.sleep(500);
        assertEquals("steady again at 0", "torch", flash(fragment));
    }

    @Test
    public void destroyingTheScreenTurnsTheTorchAndTheBlinkerOff() throws InterruptedException {
        FlashLightActivity$ButtonFragment fragment = start(true, true);
        fragment.lightIcon.performClick();
        // Destroy both turns the flash off and releases the camera; the mode is still readable
        // afterwards because PhoneCamera.getParameters copies it from shadow state.
        main.pause().stop().destroy();
        assertEquals("off", flash(fragment));
        assertTrue(shadowOf(fragment.camera).isReleased());

        // The second start builds a fresh splash and screen; once blinking is confirmed, destroy
        // must stop the blinker for good, not just switch the flash off once.
        fragment = start(true, true);
        fragment.seekBar.setProgress(90);
        fragment.lightIcon.performClick();
        assertTrue(waitForFlash(fragment, "torch"));
        main.pause().stop().destroy();
        assertStaysOff(fragment);
    }
}
