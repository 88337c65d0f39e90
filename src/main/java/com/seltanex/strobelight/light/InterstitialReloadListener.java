/*
 * Loads the next interstitial once the user closes the current one.
 */
package com.seltanex.strobelight.light;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialReloadListener extends AdListener {
    final PowerClickListener parent;

    InterstitialReloadListener(PowerClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // A fresh request is needed so the next power-off can find a loaded ad to show.
        AdRequest adRequest = new AdRequest.Builder().build();
        parent.activity.interstitialAd.loadAd(adRequest);
    }
}
