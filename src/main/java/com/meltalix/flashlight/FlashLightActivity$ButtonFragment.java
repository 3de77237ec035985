package com.meltalix.flashlight;

import android.app.Fragment;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lamp.app.R;

/**
 * Main screen fragment. A tap toggles the flash, and the seek bar picks steady torch (0) or
 * blinking (above 0).
 */
public class FlashLightActivity$ButtonFragment extends Fragment {
    Camera camera;
    ImageView lightIcon;
    Camera.Parameters cameraParams;
    boolean lightOn = false;
    /**
     * Set only after the camera opened and its parameters were read. If that fails, camera stays
     * null until setTorch opens it again.
     */
    private boolean cameraReady;
    int progress;
    SeekBar seekBar;
    private FlashBlinker blinker;
    private Thread blinkThread;

    /**
     * Turning on with progress above 0 starts a FlashBlinker thread instead of setting torch mode.
     * Turning off while a blinker runs only flags it to stop. A camera that failed to open, for
     * example before the camera permission was granted, is opened again first.
     */
    final void setTorch(boolean turnOn) {
        if (!cameraReady) {
            try {
                camera = Camera.open();
                cameraParams = camera.getParameters();
                cameraReady = true;
            } catch (Throwable err) {
                err.printStackTrace();
                return;
            }
        }
        if (turnOn) {
            if (progress != 0) {
                blinker = new FlashBlinker(this);
                blinker.speed = progress;
                blinkThread = new Thread(blinker);
                blinkThread.start();
                return;
            }
            cameraParams.setFlashMode("torch");
        }

        if (!turnOn) {
            if (blinkThread != null) {
                blinker.stopped = true;
                blinkThread = null;
                return;
            }
            cameraParams.setFlashMode("off");
        }

        // Reached only for steady torch or plain off, because the blinking paths return earlier.
        camera.setParameters(cameraParams);
        camera.startPreview();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // A failure here is only printed, and setTorch tries again.
            camera = Camera.open();
            cameraParams = camera.getParameters();
            camera.startPreview();
            cameraReady = true;
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        lightIcon = view.findViewById(R.id.iconLight);
        seekBar = view.findViewById(R.id.seekBar);
        seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar));
        ImageView minus = view.findViewById(R.id.minus);
        ImageView plus = view.findViewById(R.id.plus);

        minus.setOnClickListener(new MinusClickListener(this));
        FlashLightActivity.setImage(minus, R.drawable.minus);

        plus.setOnClickListener(new PlusClickListener(this));
        FlashLightActivity.setImage(plus, R.drawable.plus);

        FlashLightActivity.setImage(lightIcon, R.drawable.progress_bar);
        lightIcon.setOnClickListener(new LightToggleListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the torch or the blinker so the flash does not stay lit after the fragment is
        // destroyed, and releases the camera for other apps. Skipped when it never opened.
        if (cameraReady) {
            setTorch(false);
            camera.release();
        }
    }
}
