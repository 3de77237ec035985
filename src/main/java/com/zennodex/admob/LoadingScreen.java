/*
 * Splash activity that shows a loading image and the first ad, then opens the flashlight activity.
 * The AdHelper calls keep a fixed order: attachActivity comes before startSession,
 * registerCloseListener and showAd, because those use the stored activity's runOnUiThread. Called
 * from onCreate, that work runs at once and in call order, so the instance exists before the
 * listener and ad calls use it. Back and the close callback both finish this screen and start the
 * main activity.
 */
package com.zennodex.admob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.meltalix.flashlight.FlashLightActivity;

import java.io.IOException;
import java.io.InputStream;

public class LoadingScreen extends Activity implements AdCloseCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AdHelper.attachActivity(this);

        AdHelper.startSession("FLALIG");
        AdHelper.registerCloseListener(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        float height = wm.getDefaultDisplay().getHeight();
        // The shorter screen side: the width in portrait, the height in landscape.
        float screenSize = wm.getDefaultDisplay().getHeight() > wm.getDefaultDisplay().getWidth()? wm.getDefaultDisplay().getWidth() : height;
        // Keeps a 283:456 ratio to that side; for example, 1080 px gives (1080 / 283) * 456 ≈ 1740
        // px.
        int heightSplash = (int) (screenSize/283f * 456);
        LinearLayout splash = new LinearLayout(this);
        splash.setOrientation(LinearLayout.VERTICAL);
        Drawable sp = loadAssetDrawable(this, "loading.png");
        splash.setBackgroundDrawable(sp);
        splash.setMinimumHeight(heightSplash);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.weight = 1f;
        setContentView(splash, lp);
        AdHelper.showAd();

    }

    @Override
    public void onAdDismissed() {
        finish();
        Intent main = new Intent(this, FlashLightActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity instead of stacking a new
        // one.
        main.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(main);
    }

    /**
     * Returns null when the asset cannot be opened, which leaves the splash without a background.
     */
    private static Drawable loadAssetDrawable(Context con, String path)
    {
        Drawable drawable = null;
        try {
            AssetManager manager = con.getResources().getAssets();
            final InputStream dataSrcstream = FlashLightActivity.openAsset(manager, path);
            drawable = Drawable.createFromStream(dataSrcstream, null);
            dataSrcstream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    @Override
    public void onBackPressed() {
        finish();
        Intent main = new Intent(this, FlashLightActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(main);
    }
}
