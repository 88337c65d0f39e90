/*
 * Banner ad listener that makes the activity's ad view visible once an ad has loaded; closing and
 * load failures are ignored.
 */
package com.seltanex.strobelight.light;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final LightActivity activity;

    BannerAdListener(LightActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
    }

    @Override
    public void c() {
    }

    @Override
    public void onAdLoaded() {
        // show the banner
        activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {
        super.e();
    }
}
