/*
 * Stand-in for the ad service's InterstitialAd (the ad SDK is not served by Maven Central):
 * its loads always fail, so no ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final AdLoad load = new AdLoad();

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here, though the real ad needs its unit id before loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        load.listener = listener;
    }

    public void loadAd(AdRequest request) {
        load.start();
    }

    /**
     * Whether an ad is loaded: never here.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows the loaded ad: there is none here.
     */
    public void show() {
    }
}
