/*
 * Camera 1 blink step for TorchController, driven by the controller's own active flag and
 * periodMs.
 */
package com.seltanex.strobelight.light;

import android.hardware.Camera;

class LegacyTorchTask implements Runnable {
    final TorchController flash;

    LegacyTorchTask(TorchController f) {
        flash = f;
    }

    @Override
    public void run() {
        flash.on = !flash.on;
        if (flash.on && flash.active) {
            flash.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            flash.camera.setParameters(flash.cameraParams);
            flash.camera.startPreview();
        } else {
            flash.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            flash.camera.setParameters(flash.cameraParams);
            flash.camera.stopPreview();
        }
        // Once active is false, the next run takes the off branch and does not repost, so the
        // light ends dark; with periodMs 150 each cycle is 20 ms lit and 150 ms dark.
        if (flash.active)
            flash.handler.
                    postDelayed(this, flash.on ? 20 : flash.periodMs);
    }
}
