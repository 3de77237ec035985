/*
 * Blinks the camera flash on a background thread, switching between torch and off parameters every
 * half-cycle until the fragment sets stopped.
 */
package com.meltalix.flashlight;

import android.hardware.Camera;

final class FlashBlinker implements Runnable
{
    final FlashLightActivity$ButtonFragment fragment;
    int speed;
    /**
     * Volatile so that a stop request written on the UI thread reaches the blink loop.
     */
    volatile boolean stopped;

    FlashBlinker(final FlashLightActivity$ButtonFragment fragment) {
        this.fragment = fragment;
        stopped = false;
    }

    @Override
    public final void run()
    {
        Camera.Parameters onParams = fragment.camera.getParameters();
        Camera.Parameters offParams = fragment.cameraParams;

        onParams.setFlashMode("torch");
        offParams.setFlashMode("off");

        try
        {
            while (!stopped)
            {
                fragment.camera.setParameters(onParams);
                fragment.camera.startPreview();
                // Each half-cycle lasts 500 - speed * 5 ms; for example, speed 20 gives 400 ms.
                Thread.sleep(500 - speed * 5);
                fragment.camera.setParameters(offParams);
                fragment.camera.startPreview();
                Thread.sleep(500 - speed * 5);
            }
        }
        catch (Throwable err) { }
    }
}
