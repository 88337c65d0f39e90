/*
 * Stand-in for the ad service's AdRequest (the ad SDK is not served by Maven Central).
 * No ad can be had here, so a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
