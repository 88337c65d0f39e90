/*
 * Camera2 blink step for TorchController: flips on, lights the torch only while on and active, and
 * reposts itself after 20 ms lit or periodMs dark.
 */
package com.seltanex.strobelight.light;

import android.annotation.SuppressLint;
import android.hardware.camera2.CameraAccessException;

class TorchBlinkTask implements Runnable {
    final TorchController flash;

    TorchBlinkTask(TorchController f) {
        flash = f;
    }

    @Override
    @SuppressLint("NewApi")
    public void run() {
        flash.on = !flash.on;
        try {
            flash.cameraManager.setTorchMode(flash.cameraId, flash.on && flash.active);
        } catch (IllegalArgumentException | CameraAccessException e) {
            e.printStackTrace();
        }
        // Reposting while on is true also gives one final run that switches the torch off after
        // active is cleared.
        if (flash.active || flash.on)
            flash.handler.
                postDelayed(this, flash.on ? 20 : flash.periodMs);
    }
}
