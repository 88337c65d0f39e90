/*
 * Drives the splash screen's interstitial ad: it shows the ad once loaded unless the splash is
 * paused, and opens the main screen when the ad closes or fails.
 */
package com.seltanex.strobelight.light;

class SplashAdListener extends com.google.android.gms.ads.AdListener {
	final SplashActivity activity;

	SplashAdListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.openMain();
		super.onAdClosed();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		activity.openMain();
	}

	// Shows the interstitial unless the splash screen has been paused
	@Override
	public void onAdLoaded() {
		if (!activity.paused) {
			activity.interstitialAd.show();
		}
	}
}
