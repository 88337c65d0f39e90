package com.seltanex.strobelight.light;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.camera2.CameraManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.Arrays;

/**
 * The device that the app runs on in the tests: a camera, a microphone and the permissions it asks for.
 */
final class Devices {

    /**
     * A microphone that hears a steady tone of the given amplitude.
     */
    static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Volatile because the sampling thread reads it while the test thread changes it.
         */
        volatile short amplitude;

        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            // Fills only the asked-for slice and reports all of it read, so a read never comes up
            // short.
            Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, amplitude);
            return sizeInShorts;
        }
    }

    private Devices() {
    }

    static CameraManager addCamera() {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Id "0" is the camera whose torch mode the tests read.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        return cameras;
    }

    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    static Microphone addMicrophone() {
        Microphone microphone = new Microphone();
        // Every AudioRecord made from here on reads from this tone.
        ShadowAudioRecord.setSource(microphone);
        return microphone;
    }
}
