/*
 * Walks the path a phone takes at launch: it marks a camera flash present, shows the activity
 * named by the package's launcher intent, then shows whatever activity that one starts next, and
 * draws the resulting window into a PNG. show builds each activity from the component class named
 * in its intent, so the first step lands on whichever activity the manifest declares as launcher.
 */
package com.meltalix.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not part of the test run): launches the app under Robolectric as a phone with
 * a camera flash does, prints each activity that shows and saves the main screen to
 * target/main-screen.png. Run with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named component is not an Activity, so a
        // wrong component fails here before anything is built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Showing: " + activity.getClass().getName());
        return activity;
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);

        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity main = show(shadowOf(splash).getNextStartedActivity());

        View screen = main.getWindow().getDecorView();
        // NATIVE graphics mode makes draw render real pixels; the decor view has its laid-out size
        // after setup, and a width or height of zero would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
