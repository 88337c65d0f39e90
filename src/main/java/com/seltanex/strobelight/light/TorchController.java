/*
 * Drives the audio-paced torch strobe. The constructor picks camera2 (Android M and later, first
 * camera id) or an opened camera 1 Camera. scheduleBlink starts the matching self-reposting task
 * on this Handler, and the tasks read on, active and periodMs on every run. onTick takes the
 * period from the audio sampling loop, so louder sound shortens the dark phase while the blink
 * runs.
 */
package com.seltanex.strobelight.light;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;

/**
 * Camera flash light controller with timing features.
 */
public class TorchController implements TickListener {
    /**
     * on is the current blink phase, toggled by the tasks; active, set by setActive, decides
     * whether the torch may light and whether blinking goes on.
     */
    boolean on = false, active = false;
    /**
     * Dark-phase length in ms; 20 until the first onTick.
     */
    long periodMs = 20;
    Handler handler = new Handler();

    // camera 2 API
    CameraManager cameraManager;
    String cameraId;
    // camera 1 API
    Camera camera;
    Camera.Parameters cameraParams;

    TorchController(Context context) {
        // init torch depending on API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                if (cameraManager != null) {
                    cameraId = cameraManager.getCameraIdList()[0];
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else {
            camera = Camera.open();
            cameraParams = camera.getParameters();
        }
    }

    void scheduleBlink() {
        // blink torch depending on API level
        if (cameraManager != null) {
            handler.postDelayed(new TorchBlinkTask(this), 0);
        } else {
            handler.postDelayed(new LegacyTorchTask(this),0);
        }
    }


    @Override
    public void onTick(long period) {
        periodMs = period;
    }

    public void setActive(boolean value) {
        active = value;
    }

    /**
     * Cancels any pending blink and gives a camera 1 API camera back.
     */
    void release() {
        if (camera != null) {
            // Pending tasks are removed before the camera is released, so none of them touches it
            // afterwards.
            handler.removeCallbacksAndMessages(null);
            camera.release();
        }
    }

}
