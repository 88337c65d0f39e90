/*
 * Camera 1 blink step: flips owner.on, then turns on torch mode and the preview when on and
 * torchOn are both true, otherwise flash off and preview stopped.
 */
package com.seltanex.strobelight.light;

import android.hardware.Camera;

class FlashToggleTask implements Runnable {
    final FlashController owner;

    FlashToggleTask(FlashController c) {
        owner = c;
    }

    @Override
    public void run() {
        owner.on = !owner.on;
        if (owner.on && LightActivity.torchOn) {
            owner.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            owner.camera.setParameters(owner.cameraParams);
            owner.camera.startPreview();
        } else {
            owner.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            owner.camera.setParameters(owner.cameraParams);
            owner.camera.stopPreview();
        }
        // Reposts only while torchOn holds, 20 ms after lighting and frequency ms after darkening;
        // the first run after torchOn is cleared leaves the light off and ends the cycle.
        if (LightActivity.torchOn)
            owner.handler.
                    postDelayed(this, owner.on ? 20 : LightActivity.frequency);
    }
}
