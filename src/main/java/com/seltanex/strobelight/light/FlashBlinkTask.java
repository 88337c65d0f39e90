/*
 * Camera2 blink step: flips owner.on and lights the torch only while on and torchOn are both true,
 * reposting after 20 ms lit or frequency ms dark.
 */
package com.seltanex.strobelight.light;

import android.annotation.SuppressLint;
import android.hardware.camera2.CameraAccessException;

class FlashBlinkTask implements Runnable {
    final FlashController owner;

    FlashBlinkTask(FlashController c) {
        owner = c;
    }

    @Override
    @SuppressLint("NewApi")
    public void run() {
        owner.on = !owner.on;
        try {
            owner.cameraManager.setTorchMode(owner.cameraId, owner.on && LightActivity.torchOn);
        } catch (IllegalArgumentException | CameraAccessException e) {
            e.printStackTrace();
        }
        // Reposting while on is true gives one last run that switches the torch off.
        if (LightActivity.torchOn || owner.on)
            owner.handler.
                postDelayed(this, owner.on ? 20 : LightActivity.frequency);
    }
}
