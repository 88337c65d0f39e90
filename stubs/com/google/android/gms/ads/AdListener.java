/*
 * Stand-in for the ad service's AdListener (the ad SDK is not served by Maven Central):
 * the callbacks of an ad, all empty. a() is called when the ad closes, d() when one has loaded.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
