/*
 * Stand-in for the ad service's AdListener (the ad SDK is not served by Maven Central):
 * the callbacks of an ad, all empty.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    public void onAdLoaded() {
    }

    public void e() {
    }
}
