/*
 * Stand-in for the ad service's loading (the ad SDK is not served by Maven Central):
 * no ad can be had here, so each load ends on the main thread in onAdFailedToLoad,
 * told to the listener that is set when it runs.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoad implements Runnable {
    /**
     * Error code of a request that found no ad
     */
    static final int NO_FILL = 3;

    final Handler handler = new Handler(Looper.getMainLooper());
    AdListener listener;

    void start() {
        handler.post(this);
    }

    @Override
    public void run() {
        if (listener != null)
            listener.onAdFailedToLoad(NO_FILL);
    }
}
