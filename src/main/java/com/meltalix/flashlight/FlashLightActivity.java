/*
 * Hosts the flashlight's main screen. onCreate first asks the package manager for a camera flash.
 * Without one it shows a dialog that can't be cancelled, whose OK button gets a
 * FinishClickListener bound to this activity, and returns. With a flash it adds
 * FlashLightActivity$ButtonFragment into the window content, but only on a first creation. The two
 * static helpers pass straight through to ImageView.setImageResource and AssetManager.open.
 */
package com.meltalix.flashlight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Main screen. Shows FlashLightActivity$ButtonFragment, or a dialog that closes it on a device
 * without a camera flash.
 */
public class FlashLightActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning after the dialog skips adding the fragment, so on a device without a flash the
        // content view holds no fragment and findFragmentById on it gives null.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error");
            builder.setMessage("Sorry, your device doesn't support flash light!");
            builder.setPositiveButton("OK", new FinishClickListener(this));
            builder.setCancelable(false);
            builder.show();
            return;
        }
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the fragment it already held; adding another here would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FlashLightActivity$ButtonFragment()).commit();
        }
    }

    static void setImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static InputStream openAsset(AssetManager manager, String path) throws IOException {
        return manager.open(path);
    }
}
